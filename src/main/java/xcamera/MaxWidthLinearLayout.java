/*
 * LinearLayout that caps its measured width at a maxWidth read from the MaxWidth styled attribute,
 * where 0 or less disables the cap.
 */
package xcamera;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.camera2.AttrRes;

public class MaxWidthLinearLayout extends LinearLayout {
    public int maxWidth;

    public MaxWidthLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AttrRes.MaxWidth);
        this.maxWidth = obtainStyledAttributes.getDimensionPixelOffset(AttrRes.MaxWidth_maxWidth, 0);
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int limit = this.maxWidth;
        if (limit > 0) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            // Exact and at-most specs are clamped while keeping their mode, e.g. at-most 1200 with
            // a limit of 800 becomes at-most 800.
            if (mode == 1073741824 || mode == Integer.MIN_VALUE) {
                if (MeasureSpec.getSize(widthMeasureSpec) > limit) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(limit, mode);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // An unspecified width is measured freely first, then measured again at exactly the
            // limit only if it came out wider.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (getMeasuredWidth() > limit) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(limit, 1073741824), heightMeasureSpec);
                return;
            }
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxWidth(int maxWidth) {
        // Setting 0 or a negative value removes the cap on the next layout.
        if (maxWidth != this.maxWidth) {
            this.maxWidth = maxWidth;
            requestLayout();
        }
    }
}
