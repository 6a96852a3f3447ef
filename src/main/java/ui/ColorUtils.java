package ui;

/**
 * Colour helpers for text drawn on a coloured background.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** True when the colour's relative luminance is above one half, so dark text reads on it. */
    public static boolean isLight(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5;
    }
}
