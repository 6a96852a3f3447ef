/*
 * Value holder pairing a Contents with a gap stored as a Dp float, with equality, hashing and a
 * text form built from both fields. Two instances are equal when their contents are equal under
 * Intrinsics.areEqual and their gaps match under DpJvm.equals_impl0.
 */
package app.ui4;

import androidx.compose.ui.unit.Dp;

import app.ui6.Contents;

import java.util.Arrays;
import app.jvm.DpJvm;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonElementAttributes {
    public final Contents contents;
    public final float gap;

    public ButtonElementAttributes(Contents contents, float gap) {
        this.contents = contents;
        this.gap = gap;
    }

    public final float getGap() {
        return this.gap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ButtonElementAttributes)) {
            return false;
        } else {
            ButtonElementAttributes that = (ButtonElementAttributes) obj;
            if (!Intrinsics.areEqual(this.contents, that.contents)) {
                return false;
            } else {
                // The gap is a raw float holding a Dp value, so it is compared through
                // DpJvm.equals_impl0 and not with a boxed equals.
                return DpJvm.equals_impl0(this.gap, ((ButtonElementAttributes) obj).gap);
            }
        }
    }

    @Override
    public final int hashCode() {
        Contents value = this.contents;
        // The hash is the array hash of contents.values times 31, plus the float hash of gap. Null
        // contents counts as 0, so null contents with a gap of 0f hashes to 0 + Float.hashCode(0f)
        // = 0.
        int temp = (value == null ? 0 : Arrays.hashCode(value.values)) * 31;
        return Float.hashCode(this.gap) + temp;
    }

    @Override
    public final String toString() {
        // The gap is formatted by DpJvm.toString_impl, while contents uses its own toString.
        String gapText = DpJvm.toString_impl(this.gap);
        String text = "ButtonElementAttributes(contents=" + this.contents + ", gap=" + gapText + ")";
        return text;
    }
}
