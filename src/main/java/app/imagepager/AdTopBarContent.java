/*
 * Builds the top bar anew on each composition from values captured at construction. invoke first
 * checks whether the composer may skip, then builds three elements: a clickable back arrow, the
 * title text, and a right-hand action. The action is the indicator when busy is set, else the
 * delete button when menuVisible is set, else nothing. It then hands all three to TopBar. Fields
 * are only read, so a changed flag needs a new instance to take effect.
 */
package app.imagepager;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.jvm.ColorJvm;
import app.resources2.DrawableIds;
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
import app.ui6.Contents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The ad screen's top bar (AdScaffoldHost.AdScaffold's topBar slot): a back arrow that closes the
 * screen, the title, and on the right either the busy indicator (IndicatorContent) while a request
 * runs, or, on the user's own ad, the delete button (onDelete).
 */
public final class AdTopBarContent extends Lambda implements Function2 {
    public final Function0 onBack;
    public final ColorScheme2 colors;
    public final ComposableSizes dimens;
    public final long surface;
    public final long background;
    /**
     * One interaction source serves the indications of both the back arrow and the delete button.
     */
    public final MutableInteractionSource interactionSource;
    public final String title;
    public final AppTypography2 typography;
    /**
     * Takes precedence over menuVisible: while a request runs, the delete button is hidden even on
     * the user's own ad.
     */
    public final boolean busy;
    public final BoxScope boxScope;
    public final boolean menuVisible;
    /**
     * Runs only from the delete button's click, so only while busy is false and menuVisible is
     * true.
     */
    public final Function0 onDelete;
    /** The delete button's long-press hint (size, offset); the top bar's elements take clicks only. */
    public final Function2 onDeleteHint;

    public AdTopBarContent(Function0 onBack, ColorScheme2 colors, ComposableSizes dimens, long surface, long background,
            MutableInteractionSource interactionSource, String title, AppTypography2 typography, boolean busy,
            BoxScope boxScope, boolean menuVisible, Function0 onDelete, Function2 onDeleteHint) {
        // The arity 2 matches invoke's two arguments, the composer and the changed bits.
        super(2);
        this.onBack = onBack;
        this.colors = colors;
        this.dimens = dimens;
        this.surface = surface;
        this.background = background;
        this.interactionSource = interactionSource;
        this.title = title;
        this.typography = typography;
        this.busy = busy;
        this.boxScope = boxScope;
        this.menuVisible = menuVisible;
        this.onDelete = onDelete;
        this.onDeleteHint = onDeleteHint;
    }

    /** One element of one line holding one content. */
    private static Contents single(Content content) {
        // TopBarElementAttributes takes its content nested as lines of contents, so one Content
        // becomes one line holding one element.
        return new Contents(new ContentLine[]{new ContentLine(new Contents(new Content[]{content}))});
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // With changed bits masked by 11 equal to 2 (for example changed 2 gives 2) and the
        // composer skipping, the group is skipped and the last output kept; changed 3 gives 3, so
        // the bar is composed again.
        if ((((Number) changedArg).intValue() & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        ColorScheme2 colors = this.colors;
        ImageAttributes arrow = new ImageAttributes(DrawableIds.nd_arrow_left, ColorJvm.box_impl(colors.onSurfaceVariant), 16);
        TopBarElementAttributes navigation = new TopBarElementAttributes(single(new Content(null, arrow, null, 5)),
                new IndicationElement(this.interactionSource, false, 6), this.onBack, 14);
        TextAttributes titleText = new TextAttributes(this.title, colors.onBackground, this.typography.headlineLarge);
        TopBarElementAttributes titleElement = new TopBarElementAttributes(single(new Content(titleText, null, null, 6)),
                null, null, 62);
        TopBarElementAttributes action;
        if (this.busy) {
            // The composer remembers the indicator lambda under this fixed key, so it must stay
            // stable and unique at this call site.
            ComposableLambdaImpl indicator = (ComposableLambdaImpl) ComposableLambdaKt.composableLambda(composerImpl, -1180452571, true,
                    new IndicatorContent(true, this.boxScope, colors));
            action = new TopBarElementAttributes(single(new Content(null, null, indicator, 3)), null, null, 62);
        } else if (this.menuVisible) {
            ImageAttributes delete = new ImageAttributes(DrawableIds.delete, ColorJvm.box_impl(colors.onSurfaceVariant), 24);
            action = new TopBarElementAttributes(single(new Content(null, delete, null, 5)),
                    new IndicationElement(this.interactionSource, false, 6), this.onDelete, 14);
        } else {
            // A null action leaves the bar's right side empty.
            action = null;
        }
        // The action handed here may be null; surface is passed alongside the three elements.
        TopBarKt.TopBar(null, navigation, titleElement, action, this.surface, true, composerImpl, 196608, 1);
        return Unit.INSTANCE;
    }
}
