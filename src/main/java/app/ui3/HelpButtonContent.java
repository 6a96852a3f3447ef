/*
 * Composable content for a small Help button with a flat stroke. It remembers three values in
 * their own groups: the label (Help string, textSize and labelSmall style), the icon (support
 * drawable, icon size from dimens and textSize) and symmetric padding from dimens; each is rebuilt
 * only when one of its keys changes. These go, with the extraSmall shape, Small size and the
 * caller's interaction source, into flatStrokeButton, which calls onHelpClick.
 */
package app.ui3;

import app.jvm.PaddingKtJvm;
import android.content.res.Resources;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Shape;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ComposableSizes;
import app.ui4.ButtonStyles;
import app.ui4.ImageAttributes2;
import app.ui4.StyleSize;
import app.ui4.TextAttributes2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class HelpButtonContent extends Lambda implements Function2 {
    public final Resources resources;
    /**
     * One long value used by both the label and the icon and a key for both, so changing it
     * rebuilds both.
     */
    public final long textSize;
    public final ComposableSizes dimens;
    public final AppShapes shapes;
    public final MutableInteractionSource interactionSource;
    public final Function0 onHelpClick;
    public final AppTypography2 typography;

    public HelpButtonContent(Resources resources,
                             long j,
                             ComposableSizes composableSizes,
                             AppShapes appShapes,
                             MutableInteractionSource mutableInteractionSource,
                             Function0 function0,
                             AppTypography2 appTypography2) {
        super(2);
        this.resources = resources;
        this.textSize = j;
        this.dimens = composableSizes;
        this.shapes = appShapes;
        this.interactionSource = mutableInteractionSource;
        this.onHelpClick = function0;
        this.typography = appTypography2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the changed-flags test passes and the composer is skipping, the button is skipped
        // entirely.
        if ((((Number) obj2).intValue() & 11) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceableGroup(28985633);
            Resources resources = this.resources;
            // The non-short-circuit | runs both changed calls every time, so each key keeps its
            // own slot in the group.
            boolean zG = composerImpl.changed(resources) | composerImpl.changed(this.textSize);
            Object objR = composerImpl.rememberedValue();
            // Rebuilt on a key change or on first composition, when the slot still holds the empty
            // marker.
            if (zG || objR == Composer.Companion.getEmpty()) {
                long j = this.textSize;
                objR = new TextAttributes2(resources.getString(StringResources.Help), j, 0L, this.typography.labelSmall, 28);
                composerImpl.updateRememberedValue(objR);
            }
            TextAttributes2 textAttributes2 = (TextAttributes2) objR;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(28985899);
            boolean zF = composerImpl.changed(this.textSize);
            long j2 = this.textSize;
            ComposableSizes composableSizes = this.dimens;
            // The icon is keyed on textSize and dimens, but not on resources.
            boolean zG2 = zF | composerImpl.changed(composableSizes);
            Object objR2 = composerImpl.rememberedValue();
            if (zG2 || objR2 == Composer.Companion.getEmpty()) {
                objR2 = new ImageAttributes2(DrawableIds.nd_support, composableSizes.iconSize, j2);
                composerImpl.updateRememberedValue(objR2);
            }
            ImageAttributes2 imageAttributes2 = (ImageAttributes2) objR2;
            composerImpl.endReplaceableGroup();
            Shape shape = this.shapes.extraSmall;
            StyleSize size = StyleSize.Small;
            composerImpl.startReplaceableGroup(28986277);
            // Padding depends only on dimens.
            boolean zG3 = composerImpl.changed(composableSizes);
            Object objR3 = composerImpl.rememberedValue();
            if (zG3 || objR3 == Composer.Companion.getEmpty()) {
                float horizontalPadding = composableSizes.horizontalPadding;
                float verticalPadding = composableSizes.verticalPadding;
                // Values go in as horizontal, vertical, horizontal, vertical, so horizontal 8 and
                // vertical 4 give 8, 4, 8, 4.
                PaddingValues paddingValuesImpl = PaddingKtJvm.PaddingValues_a9UjIt4(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                // The new value is stored before being used, so the next composition finds it
                // unless dimens change.
                composerImpl.updateRememberedValue(paddingValuesImpl);
                objR3 = paddingValuesImpl;
            }
            PaddingValues paddingValuesImpl2 = (PaddingValues) objR3;
            composerImpl.endReplaceableGroup();
            // The interaction source comes from the caller, so its interactions are shared with
            // the caller.
            ButtonStyles.flatStrokeButton(null, this.interactionSource, false, false, null, null, size, null, null, null, shape, null, paddingValuesImpl2, null, textAttributes2, imageAttributes2, this.onHelpClick, composerImpl, 1572864, 0, 11197);
        }
        return Unit.INSTANCE;
    }
}
