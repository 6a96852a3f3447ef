/*
 * Immutable holder of an image int, a size in dp and a packed tint color, with structural
 * equality, hashing and a readable toString. The two-argument constructor sets the tint to
 * Color.Unspecified.
 */
package app.ui4;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import app.ui.GeneralHelpers;
import app.jvm.ColorCompanionJvm;
import app.jvm.ColorJvm;
import app.jvm.DpJvm;

public final class ImageAttributes2 {
    public final int image;
    public final float size;
    public final long tint;

    public ImageAttributes2(int i, float f, long j) {
        this.image = i;
        this.size = f;
        this.tint = j;
    }

    public final float getSize() {
        return this.size;
    }

    public final long getTint() {
        return this.tint;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageAttributes2)) {
            return false;
        }
        ImageAttributes2 imageAttributes2 = (ImageAttributes2) obj;
        // All three fields must match: the size is compared as a Dp and the tint as a packed
        // color.
        return this.image == imageAttributes2.image && DpJvm.equals_impl0(this.size, imageAttributes2.size) && ColorJvm.equals_impl0(this.tint, imageAttributes2.tint);
    }

    public final int hashCode() {
        // The hash starts from the image's hash times 31, folds in the size through
        // GeneralHelpers.hashFloat, then adds the tint's Long.hashCode.
        int imageHash = Integer.hashCode(this.image) * 31;
        Dp.Companion companion = Dp.Companion;
        int sizeHash = GeneralHelpers.hashFloat(this.size, imageHash, 31);
        Color.Companion companion2 = Color.Companion;
        return Long.hashCode(this.tint) + sizeHash;
    }

    public final String toString() {
        String sizeText = DpJvm.toString_impl(this.size);
        String tintText = ColorJvm.toString_impl(this.tint);
        // The text begins with the ImageAttributes name, without the 2, followed by the size and
        // tint as formatted by DpJvm and ColorJvm.
        StringBuilder sb = new StringBuilder("ImageAttributes(image=");
        GeneralHelpers.appendMixed(sb, this.image, ", size=", sizeText, ", tint=");
        return GeneralHelpers.appendTwoStrings(sb, tintText, ")");
    }

    /**
     * Same as the three-argument constructor with Color.Unspecified as the tint.
     */
    public ImageAttributes2(int i, float f) {
        long j = ColorCompanionJvm.getUnspecified_0d7_KjU();
        this.image = i;
        this.size = f;
        this.tint = j;
    }
}
