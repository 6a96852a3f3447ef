/*
 * Composable content that draws count item buttons with a horizontal divider between neighbouring
 * items; the whole body is skipped when Compose reports that nothing changed.
 */
package app.ui3;

import app.jvm.DividerKtJvm;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;

import kotlin.Unit;

public final class RepeatedDividedItemsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int count;
    public final ComposableSizes item;
    public final ColorScheme2 divider;
    public final boolean selected;
    public final AppTypography2 label;

    public RepeatedDividedItemsLambda(int i, ComposableSizes composableSizes, ColorScheme2 colorScheme2, boolean z, AppTypography2 appTypography2) {
        super(2);
        this.count = i;
        this.item = composableSizes;
        this.divider = colorScheme2;
        this.selected = z;
        this.label = appTypography2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Draws the items unless the mask's low bits equal 2 and the composer is skipping; for
        // example, a mask of 0 always draws.
        if ((((Number) obj2).intValue() & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
            int i = this.count;
            // Index of the last item. For count 3, items 0, 1 and 2 are drawn and dividers follow
            // only items 0 and 1; a count of 0 or less draws nothing.
            int i2 = i - 1;
            ColorScheme2 colorScheme2 = this.divider;
            for (int i3 = 0; i3 < i; i3++) {
                ComposableSizes composableSizes = this.item;
                // Each item's content is a composable lambda built from the sizes, the selected
                // flag and the typography.
                ItemActionComposables.IconButton(composableSizes, null, colorScheme2, composableSizes.itemPadding, false, false, ComposableLambdaKt.composableLambda(composer, 620605037, true, new PlaceholderLinesContent(composableSizes, this.selected, this.label)), composer, 1572864, 50);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The replaceable group wraps the optional divider, so each loop pass keeps the
                // same group structure whether or not a divider is emitted.
                composerImpl.startReplaceableGroup(1463442173);
                // No divider after the last item
                if (i3 != i2) {
                    DividerKtJvm.HorizontalDivider_9IZ8Weo(null, this.item.dividerThickness, this.divider.outlineVariant, composerImpl, 0, 1);
                }
                composerImpl.endReplaceableGroup();
            }
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
