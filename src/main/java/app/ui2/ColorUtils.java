/*
 * Color helpers. mapToAlpha is a per-channel tone curve: very dark values are squashed by a lookup
 * table, then contrast is raised around mid-gray and the result clamped to 0–255. adjustContrast
 * keeps a color's hue and alpha, inverts its HSL lightness, passes each channel through that curve
 * and dims greenish results.
 */
package app.ui2;

import android.util.SparseArray;

public abstract class ColorUtils {
    public static int lastColor;
    public static int lastAlpha;
    public static float lastScale;
    public static float lastLevel;
    public static final float[] scaleSteps = {1.16f, 1.75f, 2.4f};
    public static final int[] sizeSteps = {256, 384, 512};
    public static final int[] sizes256 = {256};
    public static final int[] sizes384 = {384};
    public static final SparseArray sizeCache = new SparseArray();
    public static final float[] scaleOffsets = {3.25f};

    public static final String[] languages = {"en", "tr"};

    /**
     * Values up to 10 return 0, and 11 to 42 are first replaced by a smaller table value; inputs
     * 11 to 21 still end as 0. Example: 22 becomes 5 and ends as 1, while 100 skips the table and
     * ends as 140.
     */
    public static final int mapToAlpha(int value) {
        if (value <= 10) {
            return 0;
        }
        if (value < 43) {
            switch (value) {
                case 11:
                case 12:
                case 13:
                    value = 1;
                    break;
                case 14:
                case 15:
                case 16:
                    value = 2;
                    break;
                case 17:
                case 18:
                case 19:
                    value = 3;
                    break;
                case 20:
                case 21:
                    value = 4;
                    break;
                case 22:
                case 23:
                    value = 5;
                    break;
                case 24:
                    value = 6;
                    break;
                case 25:
                case 26:
                    value = 7;
                    break;
                case 27:
                    value = 8;
                    break;
                case 28:
                    value = 9;
                    break;
                case 29:
                    value = 10;
                    break;
                case 30:
                    value = 11;
                    break;
                case 31:
                    value = 12;
                    break;
                case 32:
                    value = 14;
                    break;
                case 33:
                    value = 16;
                    break;
                case 34:
                    value = 19;
                    break;
                case 35:
                    value = 22;
                    break;
                case 36:
                    value = 26;
                    break;
                case 37:
                    value = 29;
                    break;
                case 38:
                    value = 33;
                    break;
                case 39:
                    value = 36;
                    break;
                case 40:
                    value = 37;
                    break;
                case 41:
                    value = 39;
                    break;
                default:
                    value = 41;
                    break;
            }
        }

        float normalized = value / 255.0f;
        // This equals 0.5 + 1.88135 × (0.77953n − 0.27953), so it crosses 1 near n = 0.70: 178
        // gives 254, and every input from 179 up gives 255.
        float adjusted = (normalized + 0.22047f * (1.0f - normalized) - 0.5f) * 1.88135f + 0.5f;
        if (adjusted <= 0.0f) {
            return 0;
        }
        if (adjusted >= 1.0f) {
            return 255;
        }
        return (int) (adjusted * 255.0f + 0.5f);
    }

    /**
     * Black turns white and white turns black; mid-gray 0x808080 gets an inverted lightness of 127
     * per channel, which the curve turns into 0xB4B4B4.
     */
    public static final int adjustContrast(int color) {
        float r = ((color >>> 16) & 0xFF) / 255.0f;
        float g = ((color >>> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;

        // maxRG holds the largest of the three channels and min the smallest.
        float maxRG = r > g ? Math.max(r, b) : Math.max(g, b);
        float min = r < g ? Math.min(r, b) : Math.min(g, b);
        float r2 = 1.0f - r;
        float g2 = 1.0f - g;
        float b2 = 1.0f - b;
        float maxInv = r2 > g2 ? Math.max(r2, b2) : Math.max(g2, b2);
        float minInv = r2 < g2 ? Math.min(r2, b2) : Math.min(g2, b2);
        // avg is the lightness of the inverted color, which is 1 minus the original lightness.
        float avg = (maxInv + minInv) / 2.0f;

        float c1 = 1.0f, c2 = 1.0f, c3 = 1.0f, c4 = 1.0f, c5;

        // c1, c3 and c4 are red, green and blue scaled alike so that the largest equals 1 − max,
        // which keeps the hue; c5 is that largest value and c2 the smallest. Black and gray both
        // end with c2 equal to c5, hence zero saturation.
        if (maxRG == 0.0f) {
            c5 = 1.0f;
        } else {
            float one = 1.0f - maxRG;
            if (maxRG == min) {
                c1 = one;
                c2 = one;
                c3 = one;
                c4 = one;
            } else {
                float scale = one / maxRG;
                if (r == maxRG) {
                    c3 = g * scale;
                    c4 = b * scale;
                    c1 = one;
                    c2 = Math.min(c3, c4);
                } else if (g == maxRG) {
                    c1 = r * scale;
                    c4 = b * scale;
                    c3 = one;
                    c2 = Math.min(c1, c4);
                } else {
                    c1 = r * scale;
                    c3 = g * scale;
                    c4 = one;
                    c2 = Math.min(c1, c3);
                }
            }
            c5 = one;
        }

        float delta = c5 - c2;
        float avg2 = (c2 + c5) / 2.0f;
        float hue, sat;
        // Hue follows the six-sector formula on the scaled color and ranges from −1 up to 5; sat
        // is the scaled color's HSL saturation.
        if (delta == 0.0f || avg2 == 0.0f) {
            hue = 0.0f;
            sat = 0.0f;
        } else {
            if (c1 == c5) {
                hue = (c3 - c4) / delta;
            } else if (c3 == c5) {
                hue = 2 + (c4 - c1) / delta;
            } else {
                hue = 4 + (c1 - c3) / delta;
            }
            sat = delta / (1.0f - Math.abs(2.0f * avg2 - 1.0f));
        }

        // temp is the chroma for saturation sat at lightness avg; x and m are the usual HSL-to-RGB
        // terms, with h2 being the hue modulo 2.
        float temp = (1.0f - Math.abs(2.0f * avg - 1.0f)) * sat;
        float h2 = hue;
        while (h2 < 0.0f) {
            h2 += 2.0f;
        }
        while (h2 >= 2.0f) {
            h2 -= 2.0f;
        }
        float x = (1.0f - Math.abs(h2 - 1.0f)) * temp;
        float m = avg - temp / 2.0f;

        // pick the channel order from the hue sector
        float rr;
        float gg;
        float bb;
        if (hue < 2.0f) {
            // Negative hue is the red-to-magenta sector: red is largest and blue second.
            if (hue < 0.0f) {
                rr = temp + m;
                gg = m;
                bb = x + m;
            } else if (hue < 1.0f) {
                rr = temp + m;
                gg = x + m;
                bb = m;
            } else {
                rr = x + m;
                gg = temp + m;
                bb = m;
            }
        } else if (hue < 3.0f) {
            rr = m;
            gg = temp + m;
            bb = x + m;
        } else if (hue < 4.0f) {
            rr = m;
            gg = x + m;
            bb = temp + m;
        } else {
            rr = x + m;
            gg = m;
            bb = temp + m;
        }

        int ir = (int) (255.0f * rr + 0.5f);
        int ig = (int) (255.0f * gg + 0.5f);
        int ib = (int) (255.0f * bb + 0.5f);

        ir = mapToAlpha(ir);
        ig = mapToAlpha(ig);
        ib = mapToAlpha(ib);

        // If nine tenths of green, in integer division, is at least red and at least blue, all
        // three channels fall to two thirds. Example: (0, 200, 50) gives 180, so the result is (0,
        // 133, 33).
        if (ig * 9 / 10 >= ir && ig * 9 / 10 >= ib) {
            ir = (ir << 1) / 3;
            ig = (ig << 1) / 3;
            ib = (ib << 1) / 3;
        }

        // Alpha comes from the input; each channel is 0–255, so the shifted values do not overlap.
        return (color & 0xFF000000) | (ir << 16) | (ig << 8) | ib;
    }
}
