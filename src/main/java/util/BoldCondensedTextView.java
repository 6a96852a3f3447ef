/*
 * Single-line text view that lets the inherited measurement choose a typeface first. It then
 * shrinks its measured width to what that one line needs, so the view hugs its text instead of
 * filling the width it was offered.
 */
package util;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

public final class BoldCondensedTextView extends BoldCondensedTextViewNoExact {

    public BoldCondensedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Narrows a single-line view to the width its text actually needs.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null && layout.getLineCount() == 1) {
            // (int)(w + 1.5f) rounds the line width up by at least one pixel, so 120.3 gives 121.
            // With an ellipsized width of 200 and compound padding of 8 per side, min is 137.
            int min = Math.min(layout.getEllipsizedWidth(), (int) (layout.getLineWidth(0) + 1.5f)) + getCompoundPaddingLeft() + getCompoundPaddingRight();
            if (min + 2 <= getMeasuredWidth()) {
                layout.increaseWidthTo(layout.getWidth() + 1);
                // Remeasures at exactly min + 2, for example 139 instead of a measured 300. The
                // inherited typeface choice runs again inside this super.onMeasure call.
                super.onMeasure(MeasureSpec.makeMeasureSpec(min + 2, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }
}
