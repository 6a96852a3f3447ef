/*
 * Computes a ComposableSizes set from a window's width, height and display density when invoked as
 * a Function0. invoke builds one base set of fixed values, derives a hairline width from the
 * density and an elevation from a device flag, then returns a copy of the base adjusted for the
 * width breakpoint. The constructor only stores its inputs, and every invoke allocates new
 * objects.
 */
package app.theme;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.flow.DeviceConstants;
import app.jvm.DensityJvm;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WindowSizeDimens extends Lambda implements Function0 {
    public final Density density;
    public final int width;
    public final int height;

    /**
     * width and height are compared in invoke against thresholds from 320 to 600, so they must be
     * given in the units those thresholds use.
     */
    public WindowSizeDimens(int width, int height, Density density) {
        super(0);
        this.width = width;
        this.height = height;
        this.density = density;
    }

    @Override
    public final Object invoke() {
        Dp.Companion dpCompanion = Dp.Companion;
        Density density = this.density;
        // Half a dp rounded to whole pixels: at density 4 that is 2px, which converts back to
        // exactly 0.5 dp; at density 0.75 it rounds to 0px, is raised to 1px, and becomes about
        // 1.33 dp.
        int hairlinePx = DensityJvm.roundToPx_0680j_4(density, 0.5f);
        // At least one physical pixel.
        float hairlineWidth = DensityJvm.toDp_u2uoSUM(density, hairlinePx < 1 ? 1 : hairlinePx);
        float platformElevation = DeviceConstants.isPieOrLater ? 4f : 3f;
        float largeScreenInset = 0f;
        // The base is built while largeScreenInset is still 0, so only the returned copies see the
        // larger inset.
        ComposableSizes sizes = new ComposableSizes(600, 16f, 16f, 8f, 8f, 1f, 1f, 24f, 32, 2f, 10f, 24f, 16f, 2f,
                4f, 48f, 20f, 24f, 250, 400, 48f, 48f, 96, 21, 12f, 16f, 12f, 1.5f, 1f, 48f, 4f, 24f, 4f, 4f, 16f, 8f,
                28, 16f, 16f, 12f, 4f, 40f, 16f, 95, 12f, 58, 50f, 48f, 8f, 4f, 3, 2f, 44f, 4f, 24f, 8f, 18f,
                TextUnitKt.getSp(12), true, 50f, 48f, largeScreenInset, 48f, hairlineWidth, 16f, 64, 234,
                platformElevation, 6f, 16f, 24f);

        int height = this.height;
        int width = this.width;
        // Either dimension counts: a window 320 wide and 700 tall gets the inset of 4 while still
        // using the 320 breakpoint.
        if (height >= 600 || width >= 600) {
            largeScreenInset = 4f;
        }
        // Snap the width down to the nearest breakpoint.
        int breakpoint;
        // Examples: width 450 maps to 400, 359 falls through to 320, and any width from 600 up
        // maps to 600.
        if (width >= 600) {
            breakpoint = 600;
        } else if (width >= 480) {
            breakpoint = 480;
        } else if (width >= 400) {
            breakpoint = 400;
        } else if (width >= 360) {
            breakpoint = 360;
        } else {
            breakpoint = 320;
        }
        // The trailing masks select which values are taken over from the base sizes.
        if (breakpoint == 360) {
            // Apart from the inset and the masks, this branch passes only zeros.
            return ComposableSizes.copy(sizes, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    0f, 0L, 0f, largeScreenInset, 0f, 0f, 0f, 0f, -1, -536870913, 127);
        }
        if (breakpoint == 400) {
            return ComposableSizes.copy(sizes, 0f, 0f, 0f, 0f, 24f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    0f, 0L, 0f, largeScreenInset, 0f, 0f, 0f, 0f, -65537, -536870913, 127);
        }
        // This branch passes the same arguments as the 400 branch, so widths from 400 to 599 get
        // the same sizes.
        if (breakpoint == 480) {
            return ComposableSizes.copy(sizes, 0f, 0f, 0f, 0f, 24f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    0f, 0L, 0f, largeScreenInset, 0f, 0f, 0f, 0f, -65537, -536870913, 127);
        }
        if (breakpoint == 600) {
            return ComposableSizes.copy(sizes, 0f, 0f, 16f, 16f, 24f, 36, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
                    20f, TextUnitKt.getSp(14), 0f, largeScreenInset, 60, 24f, 80, 272, -196633, -1660944385, 120);
        }
        // Reached only for widths under 360, which is the 320 breakpoint.
        return ComposableSizes.copy(sizes, 12f, 12f, 0f, 6f, 16f, 0f, 40f, 8f, 12f, 8f, 40f, 8f, 44f, 18f, 10f,
                0f, 0L, 36, largeScreenInset, 0f, 0f, 0f, 0f, -656474135, -750788641, 127);
    }
}
