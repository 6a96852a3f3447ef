/*
 * Text view whose text is wrapped in one FontSpan2 covering all of it, so measuring can swap the
 * typeface of the span and of the paints. setText installs the span and keeps it in a field.
 * onMeasure first lays out with the bold typeface and, when the last line comes out ellipsized,
 * switches to bold condensed and measures again. Subclasses call this onMeasure first and can then
 * narrow the result.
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

public class BoldCondensedTextViewNoExact extends TextView {
    /**
     * Span over the whole current text, whose typeface onMeasure changes. It stays null until
     * non-empty text is set while the regular and condensed typefaces are loaded.
     */
    public FontSpan2 span;

    public BoldCondensedTextViewNoExact(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Measures with the bold typeface and falls back to the bold condensed one when the text gets ellipsized.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        FontSpan2 fontSpan2 = this.span;
        // Without a span, or without both bold typefaces loaded, measurement is the plain TextView
        // one.
        if (fontSpan2 != null) {
            Typeface typeface = TypefaceUtils.bold;
            if (typeface != null) {
                Typeface typeface2 = TypefaceUtils.boldCondensed;
                if (typeface2 != null) {
                    // The span, the view's paint and the cached layout's paint are each reset to
                    // bold, so a condensed choice from an earlier pass does not carry into this
                    // one.
                    fontSpan2.typeface = typeface;
                    Paint paint = getPaint();
                    if (paint != null) {
                        paint.setTypeface(typeface);
                    }
                    Layout layout = getLayout();
                    if (layout != null) {
                        // Widens the cached layout by a pixel, to at least 1, so its width no
                        // longer equals the last measured one before remeasuring.
                        layout.increaseWidthTo(Math.max(1, layout.getWidth() + 1));
                        Paint paint2 = layout.getPaint();
                        if (paint2 != null) {
                            paint2.setTypeface(typeface);
                        }
                    }
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    Layout layout2 = getLayout();
                    // Only the last line is checked, and any ellipsized characters there trigger
                    // the bold condensed fallback plus one more pass. The condensed result is kept
                    // even if it still ellipsizes.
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
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // A span is added only for non-empty text, and only while the regular and condensed
        // typefaces are loaded. Otherwise the text passes through unchanged and the span field
        // keeps its previous value.
        if (!(charSequence == null || charSequence.length() == 0 || TypefaceUtils.regular == null || TypefaceUtils.condensed == null)) {
            SpannableString spannableString = new SpannableString(charSequence);
            FontSpan2 fontSpan2 = new FontSpan2(0);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the span covers exactly the current
            // characters.
            spannableString.setSpan(fontSpan2, 0, charSequence.length(), 33);
            this.span = fontSpan2;
            charSequence = spannableString;
        }
        super.setText(charSequence, bufferType);
    }
}
