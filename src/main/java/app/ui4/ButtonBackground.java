/*
 * Holds a button background: a main colour as a packed long, optional boxed pressed and disabled
 * colours, and a shape, with field-by-field equals, hashCode and toString. The constructor fills
 * omitted colours with Color.Unspecified according to a bitmask.
 */
package app.ui4;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.internal.Intrinsics;
import app.jvm.ColorCompanionJvm;
import app.jvm.ColorJvm;

public final class ButtonBackground {
    /**
     * Kept as the raw packed colour value; equals compares it with equals_impl0 and hashCode
     * applies Long.hashCode to it.
     */
    public final long color;
    /**
     * Nullable, like colorDisabled; equals uses the null-tolerant areEqual and hashCode counts
     * null as 0.
     */
    public final Color colorPressed;
    public final Color colorDisabled;
    public final Shape shape;

    public final long getColor() {
        return this.color;
    }

    public final Color getColorDisabled() {
        return this.colorDisabled;
    }

    public final Color getColorPressed() {
        return this.colorPressed;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonBackground)) {
            return false;
        }
        ButtonBackground buttonBackground = (ButtonBackground) obj;
        if (!ColorJvm.equals_impl0(this.color, buttonBackground.color)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorPressed, buttonBackground.colorPressed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorDisabled, buttonBackground.colorDisabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shape, buttonBackground.shape)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Color.Companion companion = Color.Companion;
        int iHashCode = Long.hashCode(this.color) * 31;
        Color color = this.colorPressed;
        // Boxed colours are unboxed before hashing, so equal colours hash the same way as the
        // packed main colour.
        int iHashCode2 = (iHashCode + (color == null ? 0 : Long.hashCode(ColorJvm.unbox_impl(color)))) * 31;
        Color color2 = this.colorDisabled;
        int iHashCode3 = (iHashCode2 + (color2 == null ? 0 : Long.hashCode(ColorJvm.unbox_impl(color2)))) * 31;
        Shape shape = this.shape;
        return iHashCode3 + (shape != null ? shape.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Background(color=" + ColorJvm.toString_impl(this.color) + ", colorPressed=" + this.colorPressed + ", colorDisabled=" + this.colorDisabled + ", shape=" + this.shape + ")";
    }

    // Bits of i mark which arguments take their default value
    public ButtonBackground(long j, Color color, Color color2, int i) {
        // Example: i = 5 sets bits 1 and 4, so color and colorDisabled become Unspecified while
        // colorPressed keeps the passed argument.
        if ((i & 1) != 0) {
            Color.Companion.getClass();
            j = ColorCompanionJvm.getUnspecified_0d7_KjU();
        }
        if ((i & 2) != 0) {
            Color.Companion.getClass();
            color = ColorJvm.box_impl(ColorCompanionJvm.getUnspecified_0d7_KjU());
        }
        if ((i & 4) != 0) {
            Color.Companion.getClass();
            color2 = ColorJvm.box_impl(ColorCompanionJvm.getUnspecified_0d7_KjU());
        }
        this.color = j;
        this.colorPressed = color;
        this.colorDisabled = color2;
        // No constructor argument reaches shape, so every instance built here has a null shape.
        this.shape = null;
    }
}
