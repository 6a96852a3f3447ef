/*
 * Text span that applies a fixed typeface, with optional size and baseline raise, through one
 * routine for both measuring and drawing. applyStyle sets size and baseline first, and returns
 * early when the paint already uses the target. Otherwise it fakes the styles lost in the switch.
 */
package app.ui2;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class SizedTypefaceSpan extends TypefaceSpan {
    public final float size;
    public final int baselineShift;
    public final Typeface typeface;

    public final void applyStyle(TextPaint textPaint) {
        float size = this.size;
        if (size > 0.0f) {
            textPaint.setTextSize(size);
        }
        int shift = this.baselineShift;
        // A shift of 4 turns a baselineShift of 0 into -4, moving glyphs up; zero or negative
        // shifts are ignored.
        if (shift > 0) {
            textPaint.baselineShift -= shift;
        }
        Typeface current = textPaint.getTypeface();
        Typeface target = this.typeface;
        if (current == target) {
            return;
        }
        int style = current != null ? current.getStyle() : 0;
        // Styles the old typeface had but the new one lacks are faked on the paint.
        int missingStyle = style & ~target.getStyle();
        // For example, going from bold-italic (3) to a normal target (0) leaves 3 missing, so both
        // fake bold and skew are applied.
        if ((missingStyle & 1) != 0) {
            textPaint.setFakeBoldText(true);
        }
        if ((missingStyle & 2) != 0) {
            textPaint.setTextSkewX(-0.25f);
        }
        textPaint.setTypeface(target);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        applyStyle(textPaint);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        applyStyle(textPaint);
    }

    public SizedTypefaceSpan(Typeface typeface, float size, int baselineShift) {
        super((String) null);
        this.typeface = typeface;
        this.size = size;
        this.baselineShift = baselineShift;
    }
}
