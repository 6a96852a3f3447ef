/*
 * Character span that sets the text paint color from its public color field on every draw, so a
 * changed value shows on the next redraw.
 */
package app.ui2;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class ColorSpan extends CharacterStyle implements UpdateAppearance {

    public int color;

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(this.color);
    }
}
