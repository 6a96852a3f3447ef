/*
 * Relays each touch on one view to the target button, with coordinates shifted by a fixed offset,
 * and consumes the event.
 */
package app.ui5;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;

/**
 * Forwards touch events, shifted by a fixed offset, to a target view.
 */
public final class ForwardingTouchListener implements View.OnTouchListener {
    public final float offsetX;
    public final View target;
    public final float offsetY;

    public ForwardingTouchListener(ImageButton btn, float offX, float offY) {
        this.target = btn;
        this.offsetX = offX;
        this.offsetY = offY;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == null)
            return false;
        ViewParent parent = v.getParent();
        // Stops the parent from intercepting the rest of the gesture, for example to scroll.
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(true);

        float x = offsetX;
        float y = offsetY;

        event.offsetLocation(x, y);
        target.onTouchEvent(event);
        // The shift is undone after delivery, so the caller's event keeps its original
        // coordinates.
        event.offsetLocation(-x, -y);

        return true;
    }
}
