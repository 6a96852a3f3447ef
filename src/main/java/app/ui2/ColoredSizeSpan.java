/*
 * Span that sets an absolute text size and then a fixed paint colour, applied after the size
 * span's own update so the colour wins.
 */
package app.ui2;

import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;

public final class ColoredSizeSpan extends AbsoluteSizeSpan {

    public final int color;

    public ColoredSizeSpan(int size, int color) {
        super(size);
        this.color = color;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(color);
    }
}
