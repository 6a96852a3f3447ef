package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A click that acts on the view given: kind 2 closes an overlay (the price lesson) by taking the
 * view out of its parent.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final View view;
    public final int kind;

    public ViewClickListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View clicked) {
        if (kind == 2) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }
}
