/*
 * Text view that lets the inherited measurement choose a typeface, then shrinks its measured width
 * to what its text needs. This makes it hug the text instead of filling the offered width.
 */
package util;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

public final class CondensedTextView extends CondensedTextViewNoExact {

    public CondensedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Narrows the view to the width its first line actually needs.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null) {
            int min = Math.min(layout.getEllipsizedWidth(), (int) (layout.getLineWidth(0) + 1.5f)) + getCompoundPaddingLeft() + getCompoundPaddingRight();
            if (min + 2 <= getMeasuredWidth()) {
                layout.increaseWidthTo(layout.getWidth() + 1);
                // Remeasures at exactly min + 2, which is 111 in the example, whenever that does
                // not exceed the current measured width.
                super.onMeasure(MeasureSpec.makeMeasureSpec(min + 2, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }
}
