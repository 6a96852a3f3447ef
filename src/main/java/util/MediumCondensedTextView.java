/*
 * After the parent's typeface choice, narrows the view to the width of its first line plus the
 * compound paddings. It measures again with an exact spec when that saves at least 2 pixels.
 */
package util;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * Trims the measured width to the first line of text.
 */
public final class MediumCondensedTextView extends MediumCondensedTextViewNoExact {
    public MediumCondensedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Layout l;
        if ((l = getLayout()) != null) {
            int lineWidthWithFontPaddings = (int) (l.getLineWidth(0) + 1.5f);
            int w = Math.min(l.getEllipsizedWidth(), lineWidthWithFontPaddings);

            int pl = getCompoundPaddingLeft();
            int pr = getCompoundPaddingRight();

            int cw = w + pl + pr; // content width
            // Example: a first line of 100.2 px becomes 101 after adding 1.5 and truncating;
            // paddings of 8 and 8 give 117; a measured width of 140 is then measured again at
            // exactly 119.
            int setG = cw + 2 <= getMeasuredWidth() ? 1 : 0;

            if (setG != 0) {
                l.increaseWidthTo(l.getWidth() + 1);
                super.onMeasure(
                    MeasureSpec.makeMeasureSpec(w + pl + pr + 2, MeasureSpec.EXACTLY),
                    heightMeasureSpec
                );
            }
        }
    }
}
