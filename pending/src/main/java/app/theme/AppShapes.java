package app.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.Shape;

/**
 * Fixed corner shapes, created anew for every instance the factory builds.
 */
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
        RoundedCornerShapeKt.a(2);
        RoundedCornerShape extraSmallShape = RoundedCornerShapeKt.a(4);
        float extraSmallTopBottom = 4;
        // This shape rounds only the two top corners; the bottom shape below rounds only the two
        // bottom corners.
        RoundedCornerShape extraSmallTopShape = RoundedCornerShapeKt.c(extraSmallTopBottom, extraSmallTopBottom, 0.0f, 0.0f, 12);
        float extraSmallTopBottom2 = 4;
        RoundedCornerShape extraSmallBottomShape = RoundedCornerShapeKt.c(0.0f, 0.0f, extraSmallTopBottom2, extraSmallTopBottom2, 3);
        RoundedCornerShape smallShape = RoundedCornerShapeKt.a(8);
        RoundedCornerShape mediumShape = RoundedCornerShapeKt.a(12);
        RoundedCornerShape largeShape = RoundedCornerShapeKt.a(16);

        // Built but not kept.
        float largeTopBottom = 16;
        RoundedCornerShapeKt.c(largeTopBottom, largeTopBottom, 0.0f, 0.0f, 12);
        float largeTopBottom2 = 16;
        RoundedCornerShapeKt.c(0.0f, 0.0f, largeTopBottom2, largeTopBottom2, 3);
        RoundedCornerShapeKt.a(24);

        float extraLargeTopBottom = 24;
        RoundedCornerShape extraLargeTopShape = RoundedCornerShapeKt.c(extraLargeTopBottom, extraLargeTopBottom, 0.0f, 0.0f, 12);

        float startLarge = 12;
        float startSmall = 8;
        // Corner order is top-start, top-end, bottom-end, bottom-start. startAccent therefore
        // rounds both start corners by 12 and both end corners by 8, and the start and end shapes
        // mirror in right-to-left layouts.
        RoundedCornerShape startAccentShape = RoundedCornerShapeKt.b(startLarge, startSmall, startSmall, startLarge);
        float endSmall = 8;
        float endLarge = 12;
        RoundedCornerShape endAccentShape = RoundedCornerShapeKt.b(endSmall, endLarge, endLarge, endSmall);
        float topLarge = 12;
        float topSmall = 8;
        // Top corners get 12 and bottom corners 8; bottomAccent swaps them.
        RoundedCornerShape topAccentShape = RoundedCornerShapeKt.b(topLarge, topLarge, topSmall, topSmall);
        float bottomSmall = 8;
        float bottomLarge = 12;
        RoundedCornerShape bottomAccentShape = RoundedCornerShapeKt.b(bottomSmall, bottomSmall, bottomLarge, bottomLarge);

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
