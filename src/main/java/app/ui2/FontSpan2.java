/*
 * Text span that puts an assignable typeface on the paint both when text is measured and when it
 * is drawn. Both overrides switch on the style index, but every branch, default included, does the
 * same thing. If the typeface field is set and differs from the paint's current one, it goes onto
 * the paint; otherwise the paint is left as it was. The constructor passes the sans-serif family
 * to the superclass, but neither override calls super, so these methods never apply that family.
 */
package app.ui2;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class FontSpan2 extends TypefaceSpan {
    /**
     * Selects a switch branch; any value, including ones outside 0 to 4, ends in identical
     * handling.
     */
    public final int styleIndex;
    /**
     * Mutable and may be null; while it is null, the paint keeps whatever typeface it already had.
     */
    public Typeface typeface;

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The identity check skips setTypeface when the paint already holds this exact instance.
        // For example, with typeface A on the paint and A in the field, nothing changes; with B on
        // the paint, A replaces it.
        switch (this.styleIndex) {
            case 0: {
                Typeface typeface = this.typeface;
                // The check runs each time the span updates a paint, so a reassigned typeface is
                // picked up on the next update.
                if (typeface != null && typeface != textPaint.getTypeface()) {
                    textPaint.setTypeface(typeface);
                    return;
                }
                break;
            }
            case 1: {
                Typeface typeface = this.typeface;
                if (typeface != null && typeface != textPaint.getTypeface()) {
                    textPaint.setTypeface(typeface);
                    return;
                }
                break;
            }
            case 2: {
                Typeface typeface = this.typeface;
                if (typeface != null && typeface != textPaint.getTypeface()) {
                    textPaint.setTypeface(typeface);
                    return;
                }
                break;
            }
            case 3: {
                Typeface typeface = this.typeface;
                if (typeface != null && typeface != textPaint.getTypeface()) {
                    textPaint.setTypeface(typeface);
                    return;
                }
                break;
            }
            case 4: {
                Typeface typeface = this.typeface;
                if (typeface != null && typeface != textPaint.getTypeface()) {
                    textPaint.setTypeface(typeface);
                    return;
                }
                break;
            }
            default: {
                Typeface typeface = this.typeface;
                if (typeface != null && typeface != textPaint.getTypeface()) {
                    textPaint.setTypeface(typeface);
                    return;
                }
                break;
            }
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        // Measuring follows the same rule as drawing, so widths computed during layout match the
        // glyphs later drawn.
        switch (this.styleIndex) {
            case 0: {
                Typeface typeface = this.typeface;
                if (typeface != null && typeface != textPaint.getTypeface()) {
                    textPaint.setTypeface(typeface);
                    return;
                }
                break;
            }
            case 1: {
                Typeface typeface = this.typeface;
                if (typeface != null && typeface != textPaint.getTypeface()) {
                    textPaint.setTypeface(typeface);
                    return;
                }
                break;
            }
            case 2: {
                Typeface typeface = this.typeface;
                if (typeface != null && typeface != textPaint.getTypeface()) {
                    textPaint.setTypeface(typeface);
                    return;
                }
                break;
            }
            case 3: {
                Typeface typeface = this.typeface;
                if (typeface != null && typeface != textPaint.getTypeface()) {
                    textPaint.setTypeface(typeface);
                    return;
                }
                break;
            }
            case 4: {
                Typeface typeface = this.typeface;
                if (typeface != null && typeface != textPaint.getTypeface()) {
                    textPaint.setTypeface(typeface);
                    return;
                }
                break;
            }
            default: {
                Typeface typeface = this.typeface;
                if (typeface != null && typeface != textPaint.getTypeface()) {
                    textPaint.setTypeface(typeface);
                    return;
                }
                break;
            }
        }
    }

    /**
     * styleIndex is fixed here; only typeface can change after construction.
     */
    public FontSpan2(int styleIndex) {
        super("sans-serif");
        this.styleIndex = styleIndex;
    }
}
