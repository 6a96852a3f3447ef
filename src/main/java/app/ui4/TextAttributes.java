/*
 * Value holder pairing a text string with a packed colour and a TextStyle, with field-by-field
 * equality, hashing and a toString that formats the colour through ColorJvm instead of printing
 * the raw long.
 */
package app.ui4;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.internal.Intrinsics;
import app.ui.GeneralHelpers;
import app.jvm.ColorJvm;

public final class TextAttributes {
    public final String text;
    public final long color;
    public final TextStyle style;

    public TextAttributes(String str, long j, TextStyle textStyle) {
        this.text = str;
        this.color = j;
        this.style = textStyle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextAttributes)) {
            return false;
        }
        TextAttributes textAttributes = (TextAttributes) obj;
        if (!Intrinsics.areEqual(this.text, textAttributes.text)) {
            return false;
        }
        // Colours are compared by their packed value.
        if (!ColorJvm.equals_impl0(this.color, textAttributes.color)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.style, textAttributes.style)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // text.hashCode() and style.hashCode() are called directly, so hashing requires both
        // fields to be non-null.
        int iHashCode = this.text.hashCode() * 31;
        Color.Companion companion = Color.Companion;
        return this.style.hashCode() + GeneralHelpers.hashLong(this.color, iHashCode, 31);
    }

    public final String toString() {
        String strJ = ColorJvm.toString_impl(this.color);
        StringBuilder sb = new StringBuilder("TextAttributes(text=");
        GeneralHelpers.appendFourStrings(sb, this.text, ", color=", strJ, ", style=");
        sb.append(this.style);
        sb.append(")");
        return sb.toString();
    }
}
