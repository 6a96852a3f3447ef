/*
 * Value holder for a minimum width and height in Dp; the constructor always sets both maxima to
 * Dp.Unspecified. Three square presets are built once at class load. equals, hashCode and toString
 * cover all four dimensions.
 */
package app.ui4;

import androidx.compose.ui.unit.Dp;
import app.ui.GeneralHelpers;
import app.jvm.DpCompanionJvm;
import app.jvm.DpJvm;

public final class StyleSize {
    public static final StyleSize Small;
    public static final StyleSize Medium;
    public static final StyleSize Large;

    public final float minWidth;
    public final float minHeight;
    public final float maxWidth;
    public final float maxHeight;

    public final float getMinWidth() {
        return this.minWidth;
    }

    public final float getMinHeight() {
        return this.minHeight;
    }

    public final float getMaxWidth() {
        return this.maxWidth;
    }

    public final float getMaxHeight() {
        return this.maxHeight;
    }

    /**
     * Only the minimums come from the caller. maxWidth gets the unspecified Dp and maxHeight
     * copies it, so instances differ only in their minimums.
     */
    public StyleSize(float minWidth, float minHeight) {
        Dp.Companion companion = Dp.Companion;
        companion.getClass();
        float defaultMax = DpCompanionJvm.getUnspecified_D9Ej5fM();
        companion.getClass();
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = defaultMax;
        this.maxHeight = this.maxWidth;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StyleSize)) return false;
        StyleSize other = (StyleSize) o;
        // Each dimension is compared with Dp equality in the order minWidth, minHeight, maxWidth,
        // maxHeight, stopping at the first mismatch.
        if (!DpJvm.equals_impl0(minWidth, other.minWidth)) return false;
        if (!DpJvm.equals_impl0(minHeight, other.minHeight)) return false;
        if (!DpJvm.equals_impl0(maxWidth, other.maxWidth)) return false;
        return DpJvm.equals_impl0(maxHeight, other.maxHeight);
    }

    @Override
    public final int hashCode() {
        Dp.Companion companion = Dp.Companion;
        // Fields are folded in with a multiplier of 31 through GeneralHelpers.hashFloat;
        // maxHeight's hash is added last without another multiply.
        int result = Float.hashCode(minWidth) * 31;
        result = GeneralHelpers.hashFloat(minHeight, result, 31);
        result = GeneralHelpers.hashFloat(maxWidth, result, 31);
        return Float.hashCode(maxHeight) + result;
    }

    @Override
    public final String toString() {
        String minWidthStr = DpJvm.toString_impl(minWidth);
        String minHeightStr = DpJvm.toString_impl(minHeight);
        String maxWidthStr = DpJvm.toString_impl(maxWidth);
        String maxHeightStr = DpJvm.toString_impl(maxHeight);
        return "StyleSize(minWidth=" + minWidthStr + ", minHeight=" + minHeightStr + ", maxWidth=" + maxWidthStr + ", maxHeight=" + maxHeightStr + ")";
    }

    static {
        Dp.Companion companion = Dp.Companion;

        // Each preset passes the same number as width and height, giving Small 24 by 24, Medium 40
        // by 40 and Large 48 by 48 Dp.
        float smallMin = 24;
        float smallMax = smallMin;

        Small = new StyleSize(smallMin, smallMax);

        float mediumMin = 40;
        float mediumMax = mediumMin;
        Medium = new StyleSize(mediumMin, mediumMax);

        float largeMin = 48;
        float largeMax = largeMin;

        Large = new StyleSize(largeMin, largeMax);
    }

}
