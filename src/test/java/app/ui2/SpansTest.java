/*
 * Applies three custom spans to a TextPaint and reads back the size, the baseline shift, the skew,
 * the typeface and the colour. SizedTypefaceSpan fakes italic with a skew when the paint's old
 * face was italic and the new face is not. Its size and shift only apply when they are non-zero.
 * StyledTypefaceSpan subtracts its shift from the current shift, and ColoredSizeSpan sets a pixel
 * size and a colour.
 */
package app.ui2;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpansTest {

    @Test
    public void sizedTypefaceSpanFakesTheStylesTheNewFaceLacks() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(12f);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        // The old face is bold italic and the new one is plain, so a -0.25 skew is added. The
        // shift of 5 is applied as -5, and the size becomes 30.
        new SizedTypefaceSpan(Typeface.DEFAULT, 30f, 5).updateDrawState(paint);
        assertEquals(30f, paint.getTextSize(), 0f);
        assertEquals(-5, paint.baselineShift);
        assertEquals(-0.25f, paint.getTextSkewX(), 0f);
        assertSame(Typeface.DEFAULT, paint.getTypeface());

        TextPaint plain = new TextPaint();
        plain.setTextSize(12f);
        plain.setTypeface(Typeface.DEFAULT);
        // A size of 0 and a shift of 0 leave 12 and 0 unchanged. The old face was plain, so no
        // skew is added; the bold face is still set.
        new SizedTypefaceSpan(Typeface.DEFAULT_BOLD, 0f, 0).updateMeasureState(plain);
        assertEquals(12f, plain.getTextSize(), 0f);
        assertEquals(0, plain.baselineShift);
        assertEquals(0f, plain.getTextSkewX(), 0f);
        assertSame(Typeface.DEFAULT_BOLD, plain.getTypeface());
    }

    @Test
    public void styledAndColouredSpansSetSizeShiftAndColour() {
        TextPaint paint = new TextPaint();
        // The shift of 3 is taken off the existing -2, giving -5.
        paint.baselineShift = -2;
        new StyledTypefaceSpan(Typeface.MONOSPACE, 18f, 3).updateDrawState(paint);
        assertEquals(18f, paint.getTextSize(), 0f);
        assertEquals(-5, paint.baselineShift);
        assertSame(Typeface.MONOSPACE, paint.getTypeface());

        TextPaint coloured = new TextPaint();
        coloured.setColor(Color.BLACK);
        new ColoredSizeSpan(20, Color.RED).updateDrawState(coloured);
        assertEquals(20f, coloured.getTextSize(), 0f);
        assertEquals(Color.RED, coloured.getColor());
    }
}
