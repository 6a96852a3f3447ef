/*
 * Attribute bundle for one top bar slot: contents, alignment, margin and padding values, an
 * optional indication and an optional click callback, with value equality over all six fields. The
 * constructor's mask i decides which fields receive padding defaults and which become null.
 * hashCode folds the fields in declaration order with a 31 multiplier. ButtonGroupLambda carries
 * three of these, for start, center and end, into TopBar.
 */
package app.ui4;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.ui.Alignment;

import app.ui6.Contents;

import java.util.Arrays;
import app.jvm.PaddingKtJvm;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TopBarElementAttributes {
    public final Contents contents;
    public final Alignment contentAlignment;
    public final PaddingValues marginValues;
    public final PaddingValues paddingValues;
    public final IndicationElement indication;
    public final Function0 onClick;

    public TopBarElementAttributes(Contents contents, IndicationElement element, Function0 onClick, int i) {
        // Bits of i mark which optional arguments take their default values
        PaddingValues paddingResult = (i & 4) != 0 ? PaddingKtJvm.PaddingValues_YgX7TsA$default(0.0f, 0.0f, 3, null) : null;
        PaddingValues marginResult = (i & 8) != 0 ? PaddingKtJvm.PaddingValues_YgX7TsA$default(0.0f, 0.0f, 3, null) : null;
        this.contents = contents;
        // This constructor always leaves contentAlignment null, so equals and hashCode see null
        // there for every instance it builds.
        this.contentAlignment = null;
        // marginValues takes the value chosen by bit 4 and paddingValues the value chosen by bit
        // 8, and a field whose bit is clear stays null.
        this.marginValues = paddingResult;
        this.paddingValues = marginResult;
        // Bit 16 drops the indication and bit 32 drops the click callback. For example, i = 60
        // (4+8+16+32) gives both padding defaults and leaves indication and onClick null.
        this.indication = (i & 16) != 0 ? null : element;
        this.onClick = (i & 32) != 0 ? null : onClick;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof TopBarElementAttributes)) {
            return false;
        } else {
            TopBarElementAttributes that = (TopBarElementAttributes) obj;
            if (!Intrinsics.areEqual(this.contents, that.contents)) {
                return false;
            } else if (!Intrinsics.areEqual(this.contentAlignment, that.contentAlignment)) {
                return false;
            } else if (!Intrinsics.areEqual(this.marginValues, that.marginValues)) {
                return false;
            } else if (!Intrinsics.areEqual(this.paddingValues, that.paddingValues)) {
                return false;
            } else if (!Intrinsics.areEqual(this.indication, that.indication)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.onClick, that.onClick);
            }
        }
    }

    @Override
    public final int hashCode() {
        // contents, marginValues and paddingValues are dereferenced without null checks, so
        // hashing requires all three to be set, for example by building with bits 4 and 8 in i.
        // Alignment, indication and onClick count as 0 when null.
        int result = Arrays.hashCode(this.contents.values);
        Alignment alignment = this.contentAlignment;
        int res = (result * 31 + (alignment == null ? 0 : alignment.hashCode())) * 31;
        result = (res + this.marginValues.hashCode()) * 31;
        result += this.paddingValues.hashCode();
        IndicationElement element = this.indication;
        int intermediate = result * 31 + (element == null ? 0 : element.hashCode());
        Function0 click = this.onClick;
        return intermediate * 31 + (click != null ? click.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Every field is printed through its own toString, and null fields appear as "null".
        String text = "TopBarElementAttributes(contents=" + this.contents + ", contentAlignment=" + this.contentAlignment + ", marginValues=" + this.marginValues + ", paddingValues=" + this.paddingValues + ", indication=" + this.indication + ", onClick=" + this.onClick + ")";
        return text;
    }
}
