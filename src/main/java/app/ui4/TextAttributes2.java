/*
 * Immutable bundle of a text with its color, disabled color, overflow mode, line limit and
 * optional TextStyle. The constructor fills in defaults from a bitmask. equals, hashCode and
 * toString treat all six fields as the value.
 */
package app.ui4;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;
import kotlin.jvm.internal.Intrinsics;
import app.jvm.ColorCompanionJvm;
import app.jvm.ColorJvm;
import app.jvm.TextOverflowCompanionJvm;
import app.jvm.TextOverflowJvm;

public final class TextAttributes2 {
    public final String text;
    public final long color;
    public final long colorDisabled;
    public final int textOverflow;
    public final int maxLines;
    public final TextStyle style;

    public final long getColor() {
        return this.color;
    }

    public final long getColorDisabled() {
        return this.colorDisabled;
    }

    public final int getTextOverflow() {
        return this.textOverflow;
    }

    /**
     * Bits of bitmask pick defaults: 2 and 4 replace color and colorDisabled with the unspecified
     * color, 8 selects ellipsis overflow, 16 sets maxLines to 1, and 32 replaces textStyle with
     * null. Example: bitmask 26 (bits 2, 8 and 16) keeps the given colorDisabled and style, and
     * uses an unspecified color, ellipsis and one line.
     */
    public TextAttributes2(String text, long color, long colorDisabled, TextStyle textStyle, int bitmask) {
        Color.Companion colorCompanion;
        if ((bitmask & 2) != 0) {
            colorCompanion = Color.Companion;
            color = ColorCompanionJvm.getUnspecified_0d7_KjU();
        }

        if ((bitmask & 4) != 0) {
            colorCompanion = Color.Companion;
            colorDisabled = ColorCompanionJvm.getUnspecified_0d7_KjU();
        }

        // Overflow has no caller-supplied value: without bit 8 it is stored as a raw 0.
        int overflow;
        TextOverflow.Companion overflowCompanion;
        if ((bitmask & 8) != 0) {
            overflowCompanion = TextOverflow.Companion;
            overflow = TextOverflowCompanionJvm.getEllipsis_gIe3tQ8();
        } else {
            overflow = 0;
        }

        // Likewise, maxLines is 1 with bit 16 and 0 without it.
        int lines;
        if ((bitmask & 16) != 0) {
            lines = 1;
        } else {
            lines = 0;
        }

        if ((bitmask & 32) != 0) {
            textStyle = null;
        }

        this.text = text;
        this.color = color;
        this.colorDisabled = colorDisabled;
        this.textOverflow = overflow;
        this.maxLines = lines;
        this.style = textStyle;
    }

    @Override
    public final String toString() {
        String colorStr = ColorJvm.toString_impl(this.color);
        String colorDisabledStr = ColorJvm.toString_impl(this.colorDisabled);
        String overflowStr = TextOverflowJvm.toString_impl(this.textOverflow);
        // The printed label reads TextAttributes, not the class name.
        StringBuilder builder = (new StringBuilder()).append("TextAttributes(text=").append(this.text).append(", color=").append(colorStr).append(", colorDisabled=").append(colorDisabledStr).append(", textOverflow=").append(overflowStr).append(", maxLines=").append(this.maxLines).append(", style=").append(this.style).append(')');
        return builder.toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TextAttributes2)) {
            return false;
        }
        TextAttributes2 other = (TextAttributes2)object;
        // text and style are compared null-aware through Intrinsics.areEqual, the colors and
        // overflow through their value-type equality, and maxLines directly.
        if (!Intrinsics.areEqual(this.text, other.text)) {
            return false;
        }
        if (!ColorJvm.equals_impl0(this.color, other.color)) {
            return false;
        }
        if (!ColorJvm.equals_impl0(this.colorDisabled, other.colorDisabled)) {
            return false;
        }
        if (!TextOverflowJvm.equals_impl0(this.textOverflow, other.textOverflow)) {
            return false;
        }
        if (this.maxLines != other.maxLines) {
            return false;
        }
        if (!Intrinsics.areEqual(this.style, other.style)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // text must be non-null here because its hashCode is called directly; a null style
        // contributes 0.
        int result = this.text.hashCode() * 31;
        Color.Companion colorCompanion = Color.Companion;
        long colorValue = this.color;
        result += Long.hashCode(colorValue);
        result *= 31;
        colorCompanion = Color.Companion;
        colorValue = this.colorDisabled;
        result += Long.hashCode(colorValue);
        result *= 31;
        TextOverflow.Companion overflowCompanion = TextOverflow.Companion;
        result += Integer.hashCode(this.textOverflow);
        result *= 31;
        result += Integer.hashCode(this.maxLines);
        // Each field is added and the sum multiplied by 31, so the field order shapes every hash
        // value.
        int shifted = result * 31;
        Object styleValue = this.style;
        int styleHash;
        if (styleValue == null) {
            styleHash = 0;
        } else {
            styleHash = styleValue.hashCode();
        }

        return shifted + styleHash;
    }
}
