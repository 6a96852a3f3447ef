/*
 * A two-argument function whose kind picks one of three modes. Kind 0 takes a KeyEvent and a
 * Function0, runs the callback when Enter, numpad Enter or Tab goes down, and returns whether it
 * did. Kind 1 is a composable body that only honours the skip check and emits nothing. Any other
 * kind composes AdEditContent.render with a sample AdEditFormModel holding fixed text, two
 * placeholder images and three categories, a newly constructed AdEditActivity and null for every
 * handler. The static instances use kind 0 and kind 1.
 */
package ad_edit.ui;

import activities.ad_edit.AdEditActivity;

import ad_edit.content.AdEditContent;

import android.content.Context;
import android.view.KeyEvent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;

import app.imagepager.FullSizeImageInfo;
import app.imagepager.ImageInfo;
import app.resources2.StringResources;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

public final class PreviewLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    // 0: key handler, 1: empty content, other: ad edit preview
    public final int kind;

    public static final PreviewLambda keyHandler = new PreviewLambda(0);
    public static final PreviewLambda preview = new PreviewLambda(1);
    /** The key handler under the name that AdEditScreen2 remembers it by (the fields' Enter key). */
    public static final PreviewLambda CALLBACK = keyHandler;

    /**
     * Arity is always 2, whatever the kind.
     */
    public PreviewLambda(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                final KeyEvent event = (KeyEvent) obj1;
                final kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) obj2;

                final boolean handled;
                // Only ACTION_DOWN counts, so the key-up of the same press does not run the
                // callback a second time.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    final int keyCode = event.getKeyCode();
                    handled = keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                            || event.getKeyCode() == KeyEvent.KEYCODE_TAB;
                    if (handled) callback.invoke();
                } else {
                    handled = false;
                }
                // The boxed result tells the caller whether the event was consumed; keys other
                // than the three, and any up event, return false.
                return handled;
            }
            default:
                // Every kind other than 0 reads the arguments as a Composer and the changed
                // bitmask.
                renderContent((Composer) obj1, ((Number) obj2).intValue());
                return unit;
        }
    }

    public final void renderContent(Composer $composer, int $changed) {
        switch (kind) {
            default: {
                final byte mask = 0b1011;
                // When the masked changed bits equal 2 and the composer is skipping, the group is
                // skipped and no sample is built.
                if (($changed & mask) == 2) {
                    final ComposerImpl $composer2 = (ComposerImpl) $composer;
                    if ((($composer2.getSkipping()) ? 1 : 0) != 0) {
                        $composer2.skipToGroupEnd();
                        return;
                    }
                }
                final ComposerImpl $composer2 = (ComposerImpl) $composer;
                // The replaceable group with a fixed key wraps only the building of the sample
                // model and is closed before render runs.
                $composer2.startReplaceableGroup(1425951285);
                final var freshEditState = new AdEditFormModel();
                // The context comes from the composition's LocalContext, so the resource strings
                // below follow the current resources and locale.
                final var context = (Context) $composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                final var image = new ImageInfo("", "");
                final var fullSize = new FullSizeImageInfo("", "");
                final var activeState = Boolean.TRUE;
                final var failureState = Boolean.FALSE;
                final var limitTiming = Long.MAX_VALUE;
                final var placeholderMessage = context.getString(StringResources.WhatCln);
                // Both lists repeat one placeholder entry, giving two image slots while the
                // ImageInfo and FullSizeImageInfo lists stay the same length.
                final var ext = CollectionsKt.listOf(new ImageInfo[]{image, image});
                final var extFullSize = CollectionsKt.listOf(new FullSizeImageInfo[]{fullSize, fullSize});
                final var maxImages = 1;
                final var imageCount = 0;
                final var something = context.getString(StringResources.UploadingImages);
                final var categories = kotlin.collections.CollectionsKt.listOf(new String[]{"Category 1", "Category 2", "Category 3"});
                // The category names are turned into a persistent immutable list before they go to
                // the model.
                final var categories2 = kotlinx.collections.immutable.ExtensionsKt.toPersistentList((Collection) categories);
                // A collapsed selection at position 0 is boxed for the model's selection argument.
                final var selection = app.jvm.TextRangeJvm.box_impl(TextRangeKt.TextRange(0, 0));
                // Hands freshEditState and the sample values to AdEditFormModel.copy, with null
                // for the few arguments the sample leaves unset; freshEditState is the model
                // rendered next.
                AdEditFormModel.copy(freshEditState, "1", "Test User", "comment comment comment comment comment comment comment comment comment comment ", "150", activeState, failureState, activeState, activeState, limitTiming, "30 june 2023", placeholderMessage, "???", "???", activeState, ext, extFullSize, activeState, failureState, activeState, activeState, failureState, activeState, activeState, activeState, activeState, maxImages, imageCount, something, failureState, failureState, failureState, failureState, failureState, categories2, selection, null, null, null, null, 0, 120);
                $composer2.endReplaceableGroup();
                // A new AdEditActivity and null for every handler slot are passed, so no live
                // screen's activity or callbacks are involved.
                AdEditContent.render(freshEditState, false, new AdEditActivity(), null, null, null, null, null, null, null, null, null, null, null, $composer2, 520, 0, 16378);
                return;
            }
            case 1: {
                final byte length = 0b1011;
                // Kind 1 applies the same skip check and then returns without emitting anything.
                if (($changed & length) == 2) {
                    final ComposerImpl $composer2 = (ComposerImpl) $composer;
                    if ((($composer2.getSkipping()) ? 1 : 0) != 0) {
                        $composer2.skipToGroupEnd();
                        return;
                    }
                }
                return;
            }
        }
    }
}
