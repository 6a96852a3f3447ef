/*
 * Value producer for an OrderPanel. Kind 0 builds a click listener around a DelegatingClickAction
 * of kind 2, and any other kind builds an OfferListAdapter labelled with the kilometres suffix
 * string from the panel's activity. Each invoke creates a new object.
 */
package app.ui;

import app.R;

import android.app.Activity;

import app.ui2.ClickListeners;
import app.ui5.OfferListAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DistanceUnitProvider extends Lambda implements Function0 {
    public final int kind;
    public final OrderPanel owner;

    public DistanceUnitProvider(OrderPanel orderPanel, int i) {
        super(0);
        this.kind = i;
        this.owner = orderPanel;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        OrderPanel orderPanel = this.owner;
        switch (kind) {
            case 0:
                return ClickListeners.createClickListener(new DelegatingClickAction(orderPanel, 2));
            default:
                {
                    Activity activity = orderPanel.activity;
                    return new OfferListAdapter(orderPanel, activity, activity.getResources().getString(R.string.kilometers_suffix));
                }
        }
    }
}
