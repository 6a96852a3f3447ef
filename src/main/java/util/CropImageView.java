/*
 * Image view that caps its measured size at the max width and max height set on the view.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class CropImageView extends ImageView {
    public CropImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Clamps the measured size to the maximum width and height.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = getMaxWidth();
        int maxHeight = getMaxHeight();
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // When too wide, width drops to the maximum and height is capped too, so 500x300 with
        // limits 400x200 becomes 400x200. The aspect ratio is not preserved.
        if (measuredWidth > maxWidth) {
            setMeasuredDimension(maxWidth, Math.min(measuredHeight, maxHeight));
        } else if (measuredHeight > maxHeight) {
            setMeasuredDimension(measuredWidth, maxHeight);
        }
    }
}
