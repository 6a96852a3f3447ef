/*
 * Composable content lambda that draws a top bar made of a back-arrow element and a title element
 * that reads the Description string. Each element is built once and kept in the composer's
 * remembered slots, then rebuilt only when one of its keys changes. Both elements share the same
 * click handler and interaction source, so tapping either the arrow or the title runs the same
 * action. The captured colors, sizes and typography are final fields set at creation, and only the
 * surface color goes straight to TopBar.
 */
package app.tariff;

import app.jvm.ColorJvm;
import android.content.res.Resources;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.ui6.Contents;
import app.ui6.Contents;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.ui4.Content;
import app.ui4.ContentLine;
import app.ui4.ImageAttributes;
import app.ui4.IndicationElement;
import app.ui4.TextAttributes;
import app.ui4.TopBarElementAttributes;
import app.ui4.TopBarKt;

public final class TariffDescriptionContent extends Lambda implements Function2 {
    public final Function0 $topBarOnClick;
    public final ColorScheme2 $colors;
    public final ComposableSizes $sizes;
    public final Resources $uiResources;
    public final long $secondaryTextColor;
    public final long $surfaceColor;
    /**
     * This source is passed to both IndicationElement instances, but neither remembered element
     * uses it as a key.
     */
    public final MutableInteractionSource $interactionSource;
    public final AppTypography2 $typography;

    public TariffDescriptionContent(Function0 topBarOnClick, ColorScheme2 colors, ComposableSizes sizes, Resources resources, long secondaryTextColor, long surfaceColor, MutableInteractionSource interactionSource, AppTypography2 typography) {
        super(2);
        this.$topBarOnClick = topBarOnClick;
        this.$colors = colors;
        this.$sizes = sizes;
        this.$uiResources = resources;
        this.$secondaryTextColor = secondaryTextColor;
        this.$surfaceColor = surfaceColor;
        this.$interactionSource = interactionSource;
        this.$typography = typography;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip the content when nothing changed and the composer is skipping
        if ((((Number) obj2).intValue() & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Each remembered value sits in its own replaceable group, and rememberedValue reads
            // slots in call order, so the arrow group must stay ahead of the title group for
            // stored values to line up.
            composerImpl.startReplaceableGroup(863802893);
            // The arrow element is keyed on the click handler, colors and sizes, so a new
            // interaction source on its own leaves the cached arrow in place.
            boolean arrowChanged = composerImpl.changedInstance(this.$topBarOnClick) | composerImpl.changed(this.$colors) | composerImpl.changed(this.$sizes);
            Function0 onClick = this.$topBarOnClick;
            ColorScheme2 colors = this.$colors;
            ComposableSizes sizes = this.$sizes;
            MutableInteractionSource interactionSource = this.$interactionSource;
            Object rememberedArrow = composerImpl.rememberedValue();
            // The empty sentinel marks a slot that has never been written, as on the first
            // composition.
            if (arrowChanged || rememberedArrow == Composer.Companion.getEmpty()) {
                // The arrow icon is tinted with the scheme's onSurfaceVariant color and drawn at
                // the theme's icon size.
                TopBarElementAttributes arrowAttributes = new TopBarElementAttributes(new Contents(new ContentLine[]{new ContentLine(new Contents(new Content[]{new Content(null, new ImageAttributes(DrawableIds.nd_arrow_left, ColorJvm.box_impl(colors.onSurfaceVariant), sizes.iconSize), null, 5)}))}), new IndicationElement(interactionSource, false, 6), onClick, 14);
                composerImpl.updateRememberedValue(arrowAttributes);
                rememberedArrow = arrowAttributes;
            }
            TopBarElementAttributes navigationAttributes = (TopBarElementAttributes) rememberedArrow;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(863803634);
            // Resources, text color, typography and the click handler key the cached title.
            // A change to any of them rebuilds the stored title.
            boolean titleChanged = composerImpl.changed(this.$uiResources) | composerImpl.changed(this.$secondaryTextColor) | composerImpl.changed(this.$typography) | composerImpl.changedInstance(this.$topBarOnClick);
            Function0 titleOnClick = this.$topBarOnClick;
            Resources resources = this.$uiResources;
            long textColor = this.$secondaryTextColor;
            MutableInteractionSource titleInteractionSource = this.$interactionSource;
            AppTypography2 typography = this.$typography;
            Object rememberedTitle = composerImpl.rememberedValue();
            if (titleChanged || rememberedTitle == Composer.Companion.getEmpty()) {
                // The title reads the Description string from the captured resources, is styled
                // with titleSmall and the secondary text color, and uses the same click handler as
                // the arrow.
                rememberedTitle = new TopBarElementAttributes(new Contents(new ContentLine[]{new ContentLine(new Contents(new Content[]{new Content(new TextAttributes(resources.getString(StringResources.Description), textColor, typography.titleSmall), null, null, 6)}))}), new IndicationElement(titleInteractionSource, false, 6), titleOnClick, 14);
                composerImpl.updateRememberedValue(rememberedTitle);
            }
            TopBarElementAttributes titleAttributes = (TopBarElementAttributes) rememberedTitle;
            composerImpl.endReplaceableGroup();
            // The surface color is passed straight through and is not part of either remembered
            // element, so changing it does not rebuild them.
            TopBarKt.TopBar(null, navigationAttributes, titleAttributes, null, this.$surfaceColor, true, composerImpl, 196608, 9);
            return Unit.INSTANCE;
        }
        ((ComposerImpl) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
