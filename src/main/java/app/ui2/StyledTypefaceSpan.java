/*
 * Typeface span that lets the platform TypefaceSpan apply the constructor's typeface, then
 * overrides text size and raises the baseline. Drawing and measuring run identical steps, so
 * measured widths match the drawn text.
 */
package app.ui2;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class StyledTypefaceSpan extends TypefaceSpan {
    public final float size;
    public final int baselineShift;

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        float size = this.size;
        if (size > 0.0f) {
            textPaint.setTextSize(size);
        }
        int shift = this.baselineShift;
        // Zero or negative values are ignored; a shift of 3 lowers baselineShift by 3, moving
        // glyphs up.
        if (shift > 0) {
            textPaint.baselineShift -= shift;
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        super.updateMeasureState(textPaint);
        float size = this.size;
        if (size > 0.0f) {
            textPaint.setTextSize(size);
        }
        int shift = this.baselineShift;
        if (shift > 0) {
            textPaint.baselineShift -= shift;
        }
    }

    public StyledTypefaceSpan(Typeface typeface, float size, int baselineShift) {
        super(typeface);
        this.size = size;
        this.baselineShift = baselineShift;
    }
}
