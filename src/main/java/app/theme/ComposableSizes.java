package app.theme;

/**
 * The app's dimensions in dp (chipFontSize is a packed TextUnit), for the window size that
 * WindowSizeDimens builds them for; ThemeLocals hands them to the composables through
 * getLocalDimensions. The constructor takes every value of the theme's table in its order; those
 * that no composable reads are taken and dropped.
 */
public final class ComposableSizes {
    /** Widest a sheet's content grows. */
    public final float maxSize;
    public final float horizontalPadding;
    public final float topPadding;
    public final float bottomPadding;
    public final float borderWidth;
    public final float iconSize;
    /** Width of a sheet's drag handle. */
    public final float width;
    public final float focusedBorderWidth;
    public final float startPadding;
    public final float endPadding;
    /** Corner radius of a sheet's drag handle. */
    public final float cornerRadius;
    /** Height of a sheet's drag handle. */
    public final float height;
    public final float iconButtonSize;
    public final float counterSpacing;
    /** Shortest length of a scrollbar thumb. */
    public final float scrollbarMinLength;
    public final float minWidth;
    public final float errorRowHeight;
    public final float mascotSize;
    public final float verticalPadding;
    public final float cardBottomPadding;
    public final float textSpacing;
    public final float itemHeight;
    public final float iconHeight;
    public final float iconPadding;
    public final float buttonTopSpacing;
    public final float spacingMedium;
    public final float sheetCornerRadius;
    public final float buttonSpacing;
    public final float messageTopPadding;
    public final float textTopSpacing;
    public final float counterPadding;
    public final float compactMinHeight;
    public final float buttonTopPadding;
    public final float itemSpacing;
    public final float defaultMinHeight;
    public final float compactPadding;
    public final float lineSpacing;
    public final float labelBottomPadding;
    public final float itemPadding;
    /** Packed TextUnit of the city chips' text. */
    public final long chipFontSize;
    /** Whether the city list pins its letter headers; off on the narrowest screens. */
    public final boolean stickyHeaders;
    public final float inlineMinHeight;
    /** Height of the gradients that fade content out at a list's edge. */
    public final float fadeHeight;
    /** Extra inset of large screens (either side at least 600 dp), 0 otherwise. */
    public final float scrollOffset;
    public final float chipHeight;
    /** Half a dp, at least one physical pixel. */
    public final float dividerThickness;
    public final float minHorizontalPadding;
    public final float chipWidth;
    public final float chipAreaWidth;
    /** 4 dp from Android 9 on, 3 dp before. */
    public final float cardElevation;
    public final float topBarShadowHeight;
    public final float largeEndPadding;

    public ComposableSizes(float maxSize, float horizontalPadding, float unread2, float topPadding,
            float bottomPadding, float borderWidth, float unread6, float iconSize, float width,
            float focusedBorderWidth, float startPadding, float unread11, float endPadding,
            float cornerRadius, float height, float iconButtonSize, float counterSpacing,
            float scrollbarMinLength, float minWidth, float unread19, float unread20, float errorRowHeight,
            float mascotSize, float unread23, float verticalPadding, float cardBottomPadding,
            float textSpacing, float unread27, float unread28, float itemHeight, float unread30,
            float iconHeight, float unread32, float iconPadding, float buttonTopSpacing,
            float spacingMedium, float sheetCornerRadius, float buttonSpacing, float messageTopPadding,
            float textTopSpacing, float counterPadding, float compactMinHeight, float buttonTopPadding,
            float unread43, float itemSpacing, float defaultMinHeight, float unread46, float unread47,
            float compactPadding, float lineSpacing, float unread50, float unread51, float unread52,
            float labelBottomPadding, float itemPadding, float unread55, float unread56, long chipFontSize,
            boolean stickyHeaders, float inlineMinHeight, float fadeHeight, float scrollOffset,
            float chipHeight, float dividerThickness, float minHorizontalPadding, float chipWidth,
            float chipAreaWidth, float cardElevation, float topBarShadowHeight, float unread69,
            float largeEndPadding) {
        this.maxSize = maxSize;
        this.horizontalPadding = horizontalPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.borderWidth = borderWidth;
        this.iconSize = iconSize;
        this.width = width;
        this.focusedBorderWidth = focusedBorderWidth;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.cornerRadius = cornerRadius;
        this.height = height;
        this.iconButtonSize = iconButtonSize;
        this.counterSpacing = counterSpacing;
        this.scrollbarMinLength = scrollbarMinLength;
        this.minWidth = minWidth;
        this.errorRowHeight = errorRowHeight;
        this.mascotSize = mascotSize;
        this.verticalPadding = verticalPadding;
        this.cardBottomPadding = cardBottomPadding;
        this.textSpacing = textSpacing;
        this.itemHeight = itemHeight;
        this.iconHeight = iconHeight;
        this.iconPadding = iconPadding;
        this.buttonTopSpacing = buttonTopSpacing;
        this.spacingMedium = spacingMedium;
        this.sheetCornerRadius = sheetCornerRadius;
        this.buttonSpacing = buttonSpacing;
        this.messageTopPadding = messageTopPadding;
        this.textTopSpacing = textTopSpacing;
        this.counterPadding = counterPadding;
        this.compactMinHeight = compactMinHeight;
        this.buttonTopPadding = buttonTopPadding;
        this.itemSpacing = itemSpacing;
        this.defaultMinHeight = defaultMinHeight;
        this.compactPadding = compactPadding;
        this.lineSpacing = lineSpacing;
        this.labelBottomPadding = labelBottomPadding;
        this.itemPadding = itemPadding;
        this.chipFontSize = chipFontSize;
        this.stickyHeaders = stickyHeaders;
        this.inlineMinHeight = inlineMinHeight;
        this.fadeHeight = fadeHeight;
        this.scrollOffset = scrollOffset;
        this.chipHeight = chipHeight;
        this.dividerThickness = dividerThickness;
        this.minHorizontalPadding = minHorizontalPadding;
        this.chipWidth = chipWidth;
        this.chipAreaWidth = chipAreaWidth;
        this.cardElevation = cardElevation;
        this.topBarShadowHeight = topBarShadowHeight;
        this.largeEndPadding = largeEndPadding;
    }

    /**
     * A copy of base with some values replaced. The masks hold one bit a constructor value, bit i
     * of mask1 for value i, of mask2 for value 32 + i and of mask3 for value 64 + i: a set bit keeps
     * base's value, a clear one takes the argument given for it. Only the values that a window
     * size changes have arguments; stickyHeaders has none and turns off where its bit is clear.
     */
    public static ComposableSizes copy(ComposableSizes base, float horizontalPadding, float unread2,
            float topPadding, float bottomPadding, float counterSpacing, float scrollbarMinLength,
            float errorRowHeight, float verticalPadding, float cardBottomPadding, float textSpacing,
            float itemHeight, float buttonSpacing, float defaultMinHeight, float itemPadding,
            float unread55, float unread56, long chipFontSize, float inlineMinHeight, float scrollOffset,
            float chipHeight, float minHorizontalPadding, float chipWidth, float chipAreaWidth, int mask1,
            int mask2, int mask3) {
        int[] masks = {mask1, mask2, mask3};
        return new ComposableSizes(
                base.maxSize,
                (masks[0] & 1 << 1) != 0 ? base.horizontalPadding : horizontalPadding,
                0f,
                (masks[0] & 1 << 3) != 0 ? base.topPadding : topPadding,
                (masks[0] & 1 << 4) != 0 ? base.bottomPadding : bottomPadding,
                base.borderWidth,
                0f,
                base.iconSize,
                base.width,
                base.focusedBorderWidth,
                base.startPadding,
                0f,
                base.endPadding,
                base.cornerRadius,
                base.height,
                base.iconButtonSize,
                (masks[0] & 1 << 16) != 0 ? base.counterSpacing : counterSpacing,
                (masks[0] & 1 << 17) != 0 ? base.scrollbarMinLength : scrollbarMinLength,
                base.minWidth,
                0f,
                0f,
                (masks[0] & 1 << 21) != 0 ? base.errorRowHeight : errorRowHeight,
                base.mascotSize,
                0f,
                (masks[0] & 1 << 24) != 0 ? base.verticalPadding : verticalPadding,
                (masks[0] & 1 << 25) != 0 ? base.cardBottomPadding : cardBottomPadding,
                (masks[0] & 1 << 26) != 0 ? base.textSpacing : textSpacing,
                0f,
                0f,
                (masks[0] & 1 << 29) != 0 ? base.itemHeight : itemHeight,
                0f,
                base.iconHeight,
                0f,
                base.iconPadding,
                base.buttonTopSpacing,
                base.spacingMedium,
                base.sheetCornerRadius,
                (masks[1] & 1 << 5) != 0 ? base.buttonSpacing : buttonSpacing,
                base.messageTopPadding,
                base.textTopSpacing,
                base.counterPadding,
                base.compactMinHeight,
                base.buttonTopPadding,
                0f,
                base.itemSpacing,
                (masks[1] & 1 << 13) != 0 ? base.defaultMinHeight : defaultMinHeight,
                0f,
                0f,
                base.compactPadding,
                base.lineSpacing,
                0f,
                0f,
                0f,
                base.labelBottomPadding,
                (masks[1] & 1 << 22) != 0 ? base.itemPadding : itemPadding,
                0f,
                0f,
                (masks[1] & 1 << 25) != 0 ? base.chipFontSize : chipFontSize,
                (masks[1] & 1 << 26) != 0 && base.stickyHeaders,
                (masks[1] & 1 << 27) != 0 ? base.inlineMinHeight : inlineMinHeight,
                base.fadeHeight,
                (masks[1] & 1 << 29) != 0 ? base.scrollOffset : scrollOffset,
                (masks[1] & 1 << 30) != 0 ? base.chipHeight : chipHeight,
                base.dividerThickness,
                (masks[2] & 1 << 0) != 0 ? base.minHorizontalPadding : minHorizontalPadding,
                (masks[2] & 1 << 1) != 0 ? base.chipWidth : chipWidth,
                (masks[2] & 1 << 2) != 0 ? base.chipAreaWidth : chipAreaWidth,
                base.cardElevation,
                base.topBarShadowHeight,
                0f,
                base.largeEndPadding);
    }
}
