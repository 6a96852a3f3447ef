/*
 * Holds optional text attributes, optional image attributes and an action callback, with value
 * equality over all three fields. The constructor takes a bit mask that replaces arguments with
 * null, and equals, hashCode and toString all accept null fields.
 */
package app.ui4;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ElementContent {
    public final TextAttributes2 textAttributes;
    public final ImageAttributes2 imageAttributes;
    public final Function2 action;

    /**
     * Bit 1 of i drops the text attributes and bit 2 drops the image attributes. For example, i =
     * 3 leaves both null and i = 0 keeps both. This constructor always stores action as null.
     */
    public ElementContent(TextAttributes2 textAttributes, ImageAttributes2 imageAttributes, int i) {
        TextAttributes2 finalTextAttr = (i & 1) != 0 ? null : textAttributes;
        ImageAttributes2 finalImageAttr = (i & 2) != 0 ? null : imageAttributes;
        this.textAttributes = finalTextAttr;
        this.imageAttributes = finalImageAttr;
        this.action = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ElementContent)) {
            return false;
        } else {
            ElementContent that = (ElementContent) obj;
            if (!Intrinsics.areEqual(this.textAttributes, that.textAttributes)) {
                return false;
            } else if (!Intrinsics.areEqual(this.imageAttributes, that.imageAttributes)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.action, that.action);
            }
        }
    }

    @Override
    public final int hashCode() {
        TextAttributes2 diff = this.textAttributes;
        int hashVal = (diff == null ? 0 : diff.hashCode()) * 31;
        ImageAttributes2 diff2 = this.imageAttributes;
        // The hash multiplies by 31 in field order, and each null field counts as 0, so an
        // instance whose fields are all null hashes to 0.
        int count = (hashVal + (diff2 == null ? 0 : diff2.hashCode())) * 31;
        Function2 buf = this.action;
        return count + (buf != null ? buf.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String text = "ElementContent(textAttributes=" + this.textAttributes + ", imageAttributes=" + this.imageAttributes + ", action=" + this.action + ")";
        return text;
    }
}
