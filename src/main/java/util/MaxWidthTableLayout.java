package util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TableLayout;

import app.resources2.StyleableIds;

/**
 * TableLayout whose measured width is capped at maxWidth from XML or setMaxWidth.
 */
public final class MaxWidthTableLayout extends TableLayout {

    public int maxWidth;

    public MaxWidthTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, StyleableIds.MaxWidth
        );
        // Defaults to no cap when the attribute is absent.
        maxWidth = a.getDimensionPixelOffset(StyleableIds.MaxWidth_maxWidth, Integer.MAX_VALUE);
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Get maximum width from custom attrs
        int maxWidth = this.maxWidth;

        // Check if measure spec bounds the width
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // For a bounded spec only the size shrinks and the mode is kept.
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
                super.onMeasure(newWidthSpec, heightMeasureSpec);
            }
            // Returns so that the final measure call does not overwrite the capped result.
            return;
        }
        // Use whichever spec we were given
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setMaxWidth(int value) {
        // Re-lays out only when the value actually changes.
        if (value != maxWidth) {
            maxWidth = value;
            requestLayout();
        }
    }
}
