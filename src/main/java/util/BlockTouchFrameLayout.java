/*
 * Frame layout that claims every touch gesture for itself. Its children are still laid out and
 * drawn, but they never receive a touch, and events go to this view's own touch handling.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class BlockTouchFrameLayout extends FrameLayout {
    public BlockTouchFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Keeps every touch event away from the children.
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
