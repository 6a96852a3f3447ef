package app.ui2;

import static org.junit.Assert.*;

import org.junit.Test;

public class ColorUtilsTest {

    @Test
    public void channelCurveDarkensLowValuesAndClampsHighOnes() {
        assertEquals(0, ColorUtils.mapToAlpha(-5));
        assertEquals(0, ColorUtils.mapToAlpha(10));
        assertEquals(0, ColorUtils.mapToAlpha(11));
        assertEquals(181, ColorUtils.mapToAlpha(128));
        assertEquals(255, ColorUtils.mapToAlpha(255));
        // 11..42 are first remapped through the table, so the curve never rises on the way
        int previous = 0;
        for (int value = 0; value <= 255; value++) {
            int mapped = ColorUtils.mapToAlpha(value);
            assertTrue("at " + value, mapped >= previous);
            previous = mapped;
        }
    }

    @Test
    public void contrastKeepsAlphaAndHueAndInvertsLightness() {
        assertEquals(0xFF8FDAFF, ColorUtils.adjustContrast(0xFF336699));
        assertEquals(0x80000000, ColorUtils.adjustContrast(0x80FFFFFF));
        assertEquals(0x40FFFFFF, ColorUtils.adjustContrast(0x40000000));
        // green-led results are dimmed to two thirds
        int green = ColorUtils.adjustContrast(0xFF339933);
        int r = (green >> 16) & 0xFF, g = (green >> 8) & 0xFF, b = green & 0xFF;
        assertTrue(g > r && g > b);
        assertTrue(g <= 170);
    }

    @Test
    public void contrastKeepsTheHueOfARedLedColourWithMoreBlueThanGreen() {
        // Red largest and blue above green: the hue is below zero before it is wrapped.
        int result = ColorUtils.adjustContrast(0xFF993366);
        int r = (result >> 16) & 0xFF, g = (result >> 8) & 0xFF, b = result & 0xFF;
        assertTrue(r > b && b > g);
    }
}
