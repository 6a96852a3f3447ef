/*
 * TypefaceSpan whose paint setup comes from TypefaceUtils: variant 0 applies the medium style and
 * any other value the regular one.
 */
package app.ui2;

import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class FontSpan extends TypefaceSpan {

    public final int variant;

    public FontSpan(int variant) {
        super("sans-serif");
        this.variant = variant;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Neither override calls super, so the sans-serif family given to the constructor is not
        // applied here; draw and measure set the paint alike, so measured widths match drawn text.
        switch (variant) {
            case 0:
                TypefaceUtils.applyMedium(ds);
                break;
            default:
                TypefaceUtils.applyRegular(ds);
        }
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        switch (variant) {
            case 0:
                TypefaceUtils.applyMedium(paint);
                break;
            default:
                TypefaceUtils.applyRegular(paint);
        }
    }
}
