/*
 * Text view that measures with the regular typeface and switches to condensed when that helps.
 * That is the case when the last line is ellipsized, or when condensed lays the text out in fewer
 * lines. setText wraps the text in one FontSpan2 held in a field. onMeasure swaps that span's
 * typeface together with the view and layout paints, then remeasures. Each switch also widens the
 * cached layout by a pixel before the next pass.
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

public final class CondensedSingleLineTextView extends TextView {
    /**
     * Whole-text span whose typeface onMeasure toggles. It stays null until setText receives
     * non-empty text while regular and condensed are both loaded.
     */
    public FontSpan2 span;

    public CondensedSingleLineTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Uses the condensed typeface when the text gets ellipsized, or when it saves a line break.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        FontSpan2 fontSpan2 = this.span;
        // Plain TextView measurement is used when there is no span or when either typeface is
        // missing.
        if (fontSpan2 != null) {
            Typeface typeface = TypefaceUtils.regular;
            if (typeface != null) {
                Typeface typeface2 = TypefaceUtils.condensed;
                if (typeface2 != null) {
                    // Every pass starts from regular, so a condensed choice from an earlier
                    // measure is tested again against the current width.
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
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    Layout layout2 = getLayout();
                    // A null layout after measuring leaves the regular measurement in place.
                    if (layout2 == null) {
                        return;
                    }
                    int lineCount = layout2.getLineCount();
                    // When the last line is ellipsized, condensed is applied and the layout
                    // widened, and the shared measure call at the end of the method does the
                    // remeasure.
                    if (layout2.getEllipsisCount(lineCount - 1) > 0) {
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
                    } else if (lineCount > 1) {
                        fontSpan2.typeface = typeface2;
                        Paint paint5 = getPaint();
                        if (paint5 != null) {
                            paint5.setTypeface(typeface2);
                        }
                        Paint paint6 = layout2.getPaint();
                        if (paint6 != null) {
                            paint6.setTypeface(typeface2);
                        }
                        layout2.increaseWidthTo(Math.max(1, layout2.getWidth() + 1));
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                        Layout layout3 = getLayout();
                        // Condensed is kept when its layout is missing or has fewer lines than the
                        // regular one.
                        if (layout3 == null || layout3.getLineCount() < lineCount) {
                            return;
                        }
                        // Condensed saved no line, so regular goes back on the span and on both
                        // paints, and the final measure call lays the text out again.
                        fontSpan2.typeface = typeface;
                        Paint paint7 = getPaint();
                        if (paint7 != null) {
                            paint7.setTypeface(typeface);
                        }
                        layout3.increaseWidthTo(Math.max(1, layout3.getWidth() + 1));
                        Paint paint8 = layout3.getPaint();
                        if (paint8 != null) {
                            paint8.setTypeface(typeface);
                        }
                    } else {
                        // A single line that is not ellipsized fits in regular, so the first
                        // measurement stands.
                        return;
                    }
                }
            }
        }
        // Reached with no span, with a missing typeface, or after a typeface switch that still
        // needs remeasuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // Only non-empty text gets a new span, and only while both typefaces are loaded. Flag 33
        // is SPAN_EXCLUSIVE_EXCLUSIVE.
        if (!(charSequence == null || charSequence.length() == 0 || TypefaceUtils.regular == null || TypefaceUtils.condensed == null)) {
            SpannableString spannableString = new SpannableString(charSequence);
            FontSpan2 fontSpan2 = new FontSpan2(1);
            spannableString.setSpan(fontSpan2, 0, charSequence.length(), 33);
            this.span = fontSpan2;
            charSequence = spannableString;
        }
        super.setText(charSequence, bufferType);
    }
}
