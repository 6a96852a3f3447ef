/*
 * Builds the app's fixed set of rounded-corner shapes and exposes eleven of them as final fields,
 * one set per instance. Uniform shapes take one radius; the partial and accent shapes take four
 * corner radii in Compose's top-start, top-end, bottom-end, bottom-start order. ThemeObjectFactory
 * supplies an instance as the default value of the shapes composition local in ThemeLocals.
 */
package app.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.Shape;
import app.jvm.RoundedCornerShapeKtJvm;

public final class AppShapes {
    public final Shape extraSmall;
    public final Shape extraSmallTop;
    public final Shape extraSmallBottom;
    public final Shape small;
    public final Shape medium;
    public final Shape large;
    public final Shape extraLargeTop;
    public final Shape startAccent;
    public final Shape endAccent;
    public final Shape topAccent;
    public final Shape bottomAccent;

    public AppShapes() {
        RoundedCornerShapeKtJvm.RoundedCornerShape_0680j_4(2);
        // The uniform shapes grow in steps: extraSmall 4, small 8, medium 12 and large 16 dp.
        RoundedCornerShape extraSmallShape = RoundedCornerShapeKtJvm.RoundedCornerShape_0680j_4(4);
        float extraSmallTopBottom = 4;
        // Only the top-start and top-end corners are rounded, at 4 dp; both bottom corners get
        // zero.
        RoundedCornerShape extraSmallTopShape = RoundedCornerShapeKtJvm.RoundedCornerShape_a9UjIt4$default(extraSmallTopBottom, extraSmallTopBottom, 0.0f, 0.0f, 12, null);
        float extraSmallTopBottom2 = 4;
        // Mirror of extraSmallTop: the top corners are zero and the bottom corners are 4 dp.
        RoundedCornerShape extraSmallBottomShape = RoundedCornerShapeKtJvm.RoundedCornerShape_a9UjIt4$default(0.0f, 0.0f, extraSmallTopBottom2, extraSmallTopBottom2, 3, null);
        RoundedCornerShape smallShape = RoundedCornerShapeKtJvm.RoundedCornerShape_0680j_4(8);
        RoundedCornerShape mediumShape = RoundedCornerShapeKtJvm.RoundedCornerShape_0680j_4(12);
        RoundedCornerShape largeShape = RoundedCornerShapeKtJvm.RoundedCornerShape_0680j_4(16);

        // Built but not kept.
        float largeTopBottom = 16;
        RoundedCornerShapeKtJvm.RoundedCornerShape_a9UjIt4$default(largeTopBottom, largeTopBottom, 0.0f, 0.0f, 12, null);
        float largeTopBottom2 = 16;
        RoundedCornerShapeKtJvm.RoundedCornerShape_a9UjIt4$default(0.0f, 0.0f, largeTopBottom2, largeTopBottom2, 3, null);
        RoundedCornerShapeKtJvm.RoundedCornerShape_0680j_4(24);

        float extraLargeTopBottom = 24;
        RoundedCornerShape extraLargeTopShape = RoundedCornerShapeKtJvm.RoundedCornerShape_a9UjIt4$default(extraLargeTopBottom, extraLargeTopBottom, 0.0f, 0.0f, 12, null);

        float startLarge = 12;
        float startSmall = 8;
        // With the top-start, top-end, bottom-end, bottom-start order, 12, 8, 8, 12 gives the
        // start edge the larger 12 dp corners.
        RoundedCornerShape startAccentShape = RoundedCornerShapeKtJvm.RoundedCornerShape_a9UjIt4(startLarge, startSmall, startSmall, startLarge);
        float endSmall = 8;
        float endLarge = 12;
        // 8, 12, 12, 8 puts the 12 dp corners on the end edge instead.
        RoundedCornerShape endAccentShape = RoundedCornerShapeKtJvm.RoundedCornerShape_a9UjIt4(endSmall, endLarge, endLarge, endSmall);
        float topLarge = 12;
        float topSmall = 8;
        // Both top corners are 12 dp and both bottom corners are 8 dp.
        RoundedCornerShape topAccentShape = RoundedCornerShapeKtJvm.RoundedCornerShape_a9UjIt4(topLarge, topLarge, topSmall, topSmall);
        float bottomSmall = 8;
        float bottomLarge = 12;
        // Reverse of topAccent: 8 dp on top and 12 dp at the bottom.
        RoundedCornerShape bottomAccentShape = RoundedCornerShapeKtJvm.RoundedCornerShape_a9UjIt4(bottomSmall, bottomSmall, bottomLarge, bottomLarge);

        // Each field is assigned only here, once every shape exists, so each is set exactly once
        // per instance.
        this.extraSmall = extraSmallShape;
        this.extraSmallTop = extraSmallTopShape;
        this.extraSmallBottom = extraSmallBottomShape;
        this.small = smallShape;
        this.medium = mediumShape;
        this.large = largeShape;
        this.extraLargeTop = extraLargeTopShape;
        this.startAccent = startAccentShape;
        this.endAccent = endAccentShape;
        this.topAccent = topAccentShape;
        this.bottomAccent = bottomAccentShape;
    }
}
