/*
 * Text view that wraps its text in one FontSpan2. While measuring, it tries the regular typeface
 * first and the condensed one when the last line is ellipsized. setText creates the span and keeps
 * it in a field. onMeasure changes the typeface of the span, the view paint and the cached
 * layout's paint together, and remeasures after a switch. Subclasses call this onMeasure first and
 * then narrow the result.
 */
package util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ui2.FontSpan2;
import app.ui2.TypefaceUtils;

public class CondensedTextViewNoExact extends TextView {
    /**
     * Whole-text span that stays null until non-empty text is set while both typefaces are loaded.
     */
    public FontSpan2 span;

    public CondensedTextViewNoExact(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Measures with the regular typeface and falls back to the condensed one when the text gets ellipsized.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        FontSpan2 fontSpan2 = this.span;
        if (fontSpan2 != null) {
            Typeface typeface = TypefaceUtils.regular;
            // The typefaces are read here without a null check. setText creates a span only when
            // both were loaded.
            Typeface typeface2 = TypefaceUtils.condensed;
            // Resetting to regular, with the one-pixel layout widening that goes with it, happens
            // only when the span holds another face, such as after an earlier condensed fallback.
            if (fontSpan2.typeface != typeface) {
                fontSpan2.typeface = typeface;
                Paint paint = getPaint();
                if (paint != null) {
                    paint.setTypeface(typeface);
                }
                Layout layout = getLayout();
                if (layout != null) {
                    layout.increaseWidthTo(Math.max(1, layout.getWidth() + 1));
                    Paint paint2 = layout.getPaint();
                    if (paint2 != null) {
                        paint2.setTypeface(typeface);
                    }
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            Layout layout2 = getLayout();
            // Ellipsis on the last line switches everything to condensed and triggers one more
            // pass. A condensed result is kept even if it still ellipsizes.
            if (layout2 != null && layout2.getEllipsisCount(layout2.getLineCount() - 1) > 0) {
                fontSpan2.typeface = typeface2;
                Paint paint3 = getPaint();
                if (paint3 != null) {
                    paint3.setTypeface(typeface2);
                }
                Paint paint4 = layout2.getPaint();
                if (paint4 != null) {
                    paint4.setTypeface(typeface2);
                }
                layout2.increaseWidthTo(Math.max(1, layout2.getWidth() + 1));
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // Null or empty text, or a missing typeface, passes through unchanged, and the span field
        // then keeps its previous value. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        if (!(charSequence == null || charSequence.length() == 0 || TypefaceUtils.regular == null || TypefaceUtils.condensed == null)) {
            SpannableString spannableString = new SpannableString(charSequence);
            FontSpan2 fontSpan2 = new FontSpan2(2);
            spannableString.setSpan(fontSpan2, 0, charSequence.length(), 33);
            this.span = fontSpan2;
            charSequence = spannableString;
        }
        super.setText(charSequence, bufferType);
    }
}
