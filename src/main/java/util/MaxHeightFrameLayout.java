package util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.resources2.StyleableIds;

/**
 * @see StyleableIds#MaxHeight
 */
public final class MaxHeightFrameLayout extends FrameLayout {

    public int maxHeight;

    /**
     * Height cap read from XML; the default 0 or a negative value disables it.
     */
    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableIds.MaxHeight
        );
        maxHeight = a.getDimensionPixelOffset(StyleableIds.MaxHeight_maxHeight, 0);
        a.recycle();
    }

    /**
     * @see StyleableIds#MaxHeight
     */
    public final int getMaxHeight() {
        return maxHeight;
    }

    /**
     * @see StyleableIds#MaxHeight
     */
    public final void setMaxHeight(int value) {
        // Re-lays out only when the value actually changes.
        if (value != maxHeight) {
            maxHeight = value;
            requestLayout();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Get maximum height from custom attrs
        int maxHeight = this.maxHeight;

        if (maxHeight > 0) {
            // Check if measure spec bounds the height
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // For a bounded spec only the size shrinks and the mode is kept, e.g. AT_MOST 800 with
            // maxHeight 500 becomes AT_MOST 500.
            if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) {
                // Get specified height
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);

                // If the specified height exceeds maxHeight then cap it
                if (heightSize > maxHeight) {
                    // Replace the height measure spec with maxHeight in the same mode
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, heightMode);
                }
            }
            else {
                // First, use whichever height we were already given
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                // Get the currently measured height
                int currentWidth = getMeasuredHeight();

                // If we're bigger than we want to be then try again
                if (currentWidth > maxHeight) {
                    // Make a new exact spec for the maximum height
                    int newHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
                    // In UNSPECIFIED mode a second pass pins an over-tall layout to exactly
                    // maxHeight.
                    super.onMeasure(widthMeasureSpec, newHeightSpec);
                }
                // Returns so that the final measure call does not overwrite the capped result.
                return;
            }
        }
        // Use whichever spec we were given
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
