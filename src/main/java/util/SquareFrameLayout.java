/*
 * A FrameLayout that measures itself square, taking the larger of its measured sides and minimum
 * sizes as the side length.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();
        // Example: measured 300x200 with minimums of 0 gives 300, and both sides are then
        // remeasured exactly at 300.
        int size = Math.max(measuredWidth, measuredHeight);
        int minimumSize = Math.max(this.getMinimumWidth(), this.getMinimumHeight());
        size = Math.max(size, minimumSize);
        // The second pass runs only when the first result is not already square at that size; the
        // mode passed is MeasureSpec.EXACTLY.
        if (measuredWidth != size || measuredHeight != size) {
            int spec = View.MeasureSpec.makeMeasureSpec(size, 1073741824);
            super.onMeasure(spec, spec);
        }
    }
}
