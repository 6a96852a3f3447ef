package app.ui;

import android.view.View;
import android.view.ViewParent;

/** Finds the row of the payment methods list that a clicked view belongs to. */
public final class PaymentItemViews {
    /** The view itself or its nearest ancestor that is a list row (it holds a row's tag). */
    public static View findItemView(View view) {
        View current = view;
        while (current != null) {
            Object tag = current.getTag();
            if (tag instanceof PairRowHolder || tag instanceof PaymentMethodViewHolder || tag instanceof ViewPair) {
                return current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
