/*
 * Horizontal linear layout that checks, after normal measuring, whether its height fits children
 * aligned on one baseline, and grows if it does not. The needed height is the largest baseline
 * plus the largest height below a baseline among visible children, plus the vertical padding.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public final class FixBaselineLinearLayout extends LinearLayout {
    public FixBaselineLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Grows a horizontal layout to fit the highest baseline plus the deepest part below a baseline.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 0 is HORIZONTAL. Vertical layouts and zero heights keep the inherited size.
        if (getOrientation() == 0) {
            int measuredHeight = getMeasuredHeight();
            if (measuredHeight > 0) {
                int childIndex = getChildCount() - 1;
                int maxBaseline = 0;
                int maxDescent = 0;
                for (; -1 < childIndex; childIndex--) {
                    View childAt = getChildAt(childIndex);
                    // GONE (8) children are skipped, and baselines of 0 or less, including -1 from
                    // views without one, are ignored.
                    if (childAt.getVisibility() != 8) {
                        int baseline = childAt.getBaseline();
                        if (baseline > 0) {
                            if (baseline > maxBaseline) {
                                maxBaseline = baseline;
                            }
                            int descent = childAt.getMeasuredHeight() - baseline;
                            if (descent > maxDescent) {
                                maxDescent = descent;
                            }
                        }
                    }
                }
                // Baselines 30 and 20 with heights 40 and 50 give 30 + max(10, 30) = 60. Adding
                // padding of 4 + 4 makes 68.
                int paddingTop = getPaddingTop() + (maxBaseline + maxDescent) + getPaddingBottom();
                // The height only grows, and the width stays as measured.
                if (paddingTop > measuredHeight) {
                    setMeasuredDimension(getMeasuredWidth(), paddingTop);
                }
            }
        }
    }
}
