/*
 * Value holder for a BorderStroke, an optional Shape and a packed Color long, with structural
 * equals, hashCode and toString. The constructor takes a bit mask in place of explicit shape and
 * color defaults.
 */
package app.ui4;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import app.jvm.ColorCompanionJvm;
import app.jvm.ColorJvm;
import kotlin.jvm.internal.Intrinsics;

public final class BorderStyle {
    public final BorderStroke border;
    public final Shape shape;
    public final long color;

    /**
     * Bit 2 of i replaces the shape with null, and bit 4 sets the color to Color.Unspecified;
     * otherwise the color is the raw value 0, since no color parameter exists. For example, i=6
     * gives a null shape and an Unspecified color.
     */
    public BorderStyle(BorderStroke borderStroke, Shape shape, int i) {
        shape = (i & 2) != 0 ? null : shape;
        long color;
        if ((i & 4) != 0) {
            Color.Companion.getClass();
            color = ColorCompanionJvm.getUnspecified_0d7_KjU();
        } else {
            color = 0L;
        }
        this.border = borderStroke;
        this.shape = shape;
        this.color = color;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BorderStyle)) {
            return false;
        }
        BorderStyle borderStyle = (BorderStyle) obj;
        // Colors are compared as packed values, and areEqual treats two null shapes as equal.
        return Intrinsics.areEqual(this.border, borderStyle.border) && Intrinsics.areEqual(this.shape, borderStyle.shape) && ColorJvm.equals_impl0(this.color, borderStyle.color);
    }

    public final int hashCode() {
        // border must be non-null because its hashCode is called directly, while a null shape
        // hashes as 0.
        int borderHash = this.border.hashCode() * 31;
        Shape shape = this.shape;
        int shapeHash = (borderHash + (shape == null ? 0 : shape.hashCode())) * 31;
        Color.Companion companion = Color.Companion;
        return Long.hashCode(this.color) + shapeHash;
    }

    public final String toString() {
        String colorText = ColorJvm.toString_impl(this.color);
        StringBuilder sb = new StringBuilder("Border(border=");
        sb.append(this.border);
        sb.append(", shape=");
        sb.append(this.shape);
        sb.append(", color=");
        sb.append(colorText);
        sb.append(")");
        return sb.toString();
    }
}
