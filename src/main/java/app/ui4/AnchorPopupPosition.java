/*
 * Computes a popup offset whose x is always xOffset and whose y is the margin, unless the second
 * size's height plus the margin exceeds the first size's height; then y becomes the anchor's
 * status bar height in pixels plus the difference of the two heights.
 */
package app.ui4;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffsetKt;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.window.PopupPositionProvider;
import kotlin.math.MathKt;
import app.jvm.DensityJvm;

public final class AnchorPopupPosition extends PopupPositionBase {
    public final int margin;
    public final Density density;
    public final int xOffset;
    public final InsetValues anchor;

    public AnchorPopupPosition(int i, Density density, int i2, InsetValues insetValues) {
        this.margin = i;
        this.density = density;
        this.xOffset = i2;
        this.anchor = insetValues;
    }

    @Override // androidx.compose.ui.window.PopupPositionProvider
    public final long position(IntRect intRect, long j, long j2) {
        IntSize.Companion companion = IntSize.Companion;
        // The low 32 bits of a packed IntSize hold its height, so i2 and i3 are the heights of the
        // two sizes.
        int i2 = (int) (j & 4294967295L);
        int i3 = (int) (j2 & 4294967295L);
        int i = this.margin;
        // Move the popup up when it would not fit below
        if (i3 + i > i2) {
            // Example: margin 16, i2 800 and i3 790 give 806 > 800, so with a 24 px status bar y =
            // 24 + 10 = 34.
            i = MathKt.roundToInt(DensityJvm.toPx_0680j_4(this.density, this.anchor.statusBarHeight)) + (i2 - i3);
        }
        return IntOffsetKt.IntOffset(this.xOffset, i);
    }
}
