/*
 * Value object pairing a Contents with the layout settings used to place it in a row. equals
 * checks contents, then arrangement, then alignment, each with Intrinsics.areEqual. hashCode mixes
 * the same three fields with the usual 31 multiplier.
 */
package app.ui4;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import app.ui6.Contents;

/**
 * Line of contents with a fixed startAligned arrangement and centredVertically alignment. Both are set
 * only in the constructor, so two lines differ only by contents.
 */
public final class ContentLine {
    public final Arrangement.Horizontal horizontalArrangement;
    public final Alignment.Vertical verticalAlignment;
    public final Contents contents;

    public ContentLine(Contents contents) {
        Arrangement.INSTANCE.getClass();
        Arrangement.Horizontal startAligned = Arrangement.INSTANCE.getStart();
        Alignment.Companion.getClass();
        // The cast relies on the center-vertical alignment being a BiasAlignment.Vertical; any
        // other implementation would throw ClassCastException here.
        BiasAlignment.Vertical centredVertically = (BiasAlignment.Vertical) Alignment.Companion.getCenterVertically();
        this.contents = contents;
        this.horizontalArrangement = startAligned;
        this.verticalAlignment = centredVertically;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentLine)) {
            return false;
        }
        ContentLine otherLine = (ContentLine) other;
        // Intrinsics.areEqual is null-safe, so a null contents equals only another null contents.
        if (!Intrinsics.areEqual(this.contents, otherLine.contents)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.horizontalArrangement, otherLine.horizontalArrangement)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.verticalAlignment, otherLine.verticalAlignment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This expands to 961*V + 31*H + C, where C is the array hash of contents.values. For
        // example, C=1, H=2 and V=3 give (2+31)*31+3 = 1026. contents must not be null here.
        return this.verticalAlignment.hashCode() + ((this.horizontalArrangement.hashCode() + (Arrays.hashCode(this.contents.values) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ContentLine(contents=" + this.contents + ", horizontalArrangement=" + this.horizontalArrangement + ", verticalAlignment=" + this.verticalAlignment + ")";
    }
}
