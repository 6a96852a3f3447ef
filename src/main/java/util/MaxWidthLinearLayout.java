package util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.resources2.StyleableIds;

/**
 * @see StyleableIds#MaxWidth
 */
public final class MaxWidthLinearLayout extends LinearLayout {

    public int maxWidth;

    /**
     * Width cap read from XML; the default 0 or a negative value disables it.
     */
    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableIds.MaxWidth
        );
        maxWidth = a.getDimensionPixelOffset(StyleableIds.MaxWidth_maxWidth, 0);
        a.recycle();
    }

    /**
     * @see StyleableIds#MaxWidth
     */
    public final int getMaxWidth() {
        return maxWidth;
    }

    /**
     * @see StyleableIds#MaxWidth
     */
    public final void setMaxWidth(int value) {
        // Re-lays out only when the value actually changes.
        if (value != maxWidth) {
            maxWidth = value;
            requestLayout();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Get maximum width from custom attrs
        int maxWidth = this.maxWidth;

        if (maxWidth > 0) {
            // Check if measure spec bounds the width
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            // For a bounded spec only the size shrinks and the mode is kept, e.g. EXACTLY 1080
            // with maxWidth 600 becomes EXACTLY 600.
            if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
                // Get specified width  
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);

                // If the specified width exceeds maxWidth then cap it
                if (widthSize > maxWidth) {
                    // Replace the width measure spec with maxWidth in the same mode
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, widthMode);
                }
            }
            else {
                // First, use whichever width we were already given
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                // Get the currently measured width
                int currentWidth = getMeasuredWidth();

                // If we're bigger than we want to be then try again
                if (currentWidth > maxWidth) {
                    // Make a new exact spec for the maximum width
                    int newWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
                    // In UNSPECIFIED mode a second pass pins an over-wide layout to exactly
                    // maxWidth.
                    super.onMeasure(newWidthSpec, heightMeasureSpec);
                }
                // Returns so that the final measure call does not overwrite the capped result.
                return;
            }
        }
        // Use whichever spec we were given
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
