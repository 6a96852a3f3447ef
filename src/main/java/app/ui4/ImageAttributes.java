/*
 * Value holder for an image resource id, an optional tint, a Dp size and a margin, with equality,
 * hashing and text form built over all four fields.
 */
package app.ui4;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.internal.Intrinsics;
import app.ui.GeneralHelpers;
import app.jvm.PaddingKtJvm;
import app.jvm.ColorJvm;
import app.jvm.DpJvm;

/**
 * marginValues is never taken from the caller; each instance builds its own, so two instances
 * differ only in image, tint and size.
 */
public final class ImageAttributes {
    public final int image;
    public final Color tint;
    public final float size;
    public final PaddingValues marginValues;

    public ImageAttributes(int image, Color tint, float size) {
        // The default-arguments helper is called with mask 3, which leaves both float arguments to
        // its own defaults.
        PaddingValues marginValues = PaddingKtJvm.PaddingValues_YgX7TsA$default(0.0f, 0.0f, 3, null);
        this.image = image;
        this.tint = tint;
        this.size = size;
        this.marginValues = marginValues;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageAttributes)) {
            return false;
        }
        // Fields are compared in order image, tint, size and margin. tint may be null, and
        // Intrinsics.areEqual treats two nulls as equal; size uses Dp equality.
        if (this.image != ((ImageAttributes) other).image || !Intrinsics.areEqual(this.tint, ((ImageAttributes) other).tint) || !DpJvm.equals_impl0(this.size, ((ImageAttributes) other).size) || !Intrinsics.areEqual(this.marginValues, ((ImageAttributes) other).marginValues)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iHashCode = Integer.hashCode(this.image) * 31;
        Color color = this.tint;
        // The hash is built as image times 31, plus the tint's packed long hash (0 for a null
        // tint), times 31, then folded with size through GeneralHelpers.hashFloat, and finally
        // marginValues' hash is added.
        return this.marginValues.hashCode() + GeneralHelpers.hashFloat(this.size, (iHashCode + (color == null ? 0 : Long.hashCode(ColorJvm.unbox_impl(color)))) * 31, 31);
    }

    @Override
    public final String toString() {
        // size is formatted through Dp's string form, and the other fields through their own
        // toString.
        String strB = DpJvm.toString_impl(this.size);
        return "ImageAttributes(image=" + this.image + ", tint=" + this.tint + ", size=" + strB + ", marginValues=" + this.marginValues + ")";
    }
}
