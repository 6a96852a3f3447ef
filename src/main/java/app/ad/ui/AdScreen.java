/*
 * Composes the ad screen body. It reads the current AdState and the details from the
 * SettingsScreenState and pulls dimensions, colours and typography from composition locals. All of
 * this is handed to AdScaffoldHost.Content. The loading drawable and the keyed callback are
 * remembered, so they are rebuilt only when the dark flag, the callback instance or the details id
 * change. The inner content is an ActionsContent composable that gets the image list, its last
 * index, the loading drawable and the caller's item-click callback.
 */
package app.ad.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.imagepager.AdScaffoldHost;
import app.imagepager.FocusManager2;
import app.resources2.DrawableIds;
import app.theme.AppTheme;
import app.theme.AppTypography;
import app.theme.ColorScheme2;
import app.theme.ThemeColors;
import app.theme.ThemeDimensions;
import app.theme.ThemeLocals;

import app.ui.ThemedBaseActivity;

import java.util.List;

public final class AdScreen extends Lambda implements Function2 {
    public final SettingsScreenState state;
    public final boolean dark;
    public final ThemedBaseActivity options;
    public final Function3 onCallback;
    public final Function0 onBack;
    public final Function2 onAction;
    public final Function1 onItemClick;

    public AdScreen(SettingsScreenState settingsScreenState, boolean dark, ThemedBaseActivity options, Function3 function3, Function0 function0, Function2 function2, Function1 function1) {
        super(2);
        this.state = settingsScreenState;
        this.dark = dark;
        this.options = options;
        this.onCallback = function3;
        this.onBack = function0;
        this.onAction = function2;
        this.onItemClick = function1;
    }

    @Override // a9.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips the whole body when Compose reports no changed inputs and the composer is
        // skipping.
        if ((((Number) obj2).intValue() & 11) == 2) {
            ComposerImpl w = (ComposerImpl) composer;
            if (w.getSkipping()) {
                w.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        SettingsScreenState screenState = this.state;
        AdState adState = (AdState) screenState.adState.getValue();
        FocusManager2 tm = screenState.details();
        List list = tm.images;
        // getLastIndex is size minus one, so three images give 2 and an empty list gives -1, which
        // no index matches.
        int v = kotlin.collections.CollectionsKt.getLastIndex(list);
        StaticProvidableCompositionLocal staticProvidableCompositionLocal = AppTheme.LocalDimens;
        ComposerImpl composer2 = (ComposerImpl) composer;
        ThemeDimensions dimens = (ThemeDimensions) composer2.consume(staticProvidableCompositionLocal);
        ThemeColors themeColors = (ThemeColors) composer2.consume(AppTheme.getLocalColors());
        ColorScheme2 colors = (ColorScheme2) composer2.consume(ThemeLocals.getLocalColors());
        long background = colors.onBackground;
        AppTypography typography = (AppTypography) composer2.consume(AppTheme.localLightColors);
        composer2.startReplaceableGroup(1074244998);
        boolean isDark = this.dark;
        boolean h = composer2.changed(isDark);
        Object next = composer2.rememberedValue();
        // Recomputed when the dark flag changed or nothing is remembered yet; dark picks the white
        // loading image and light the regular one.
        if (h || next == Composer.Companion.getEmpty()) {
            next = Integer.valueOf(isDark ? DrawableIds.loading_image_white : DrawableIds.loading_image);
            composer2.updateRememberedValue(next);
        }
        int loadingImage = ((Number) next).intValue();
        composer2.endReplaceableGroup();
        // Both actions capture the same screen state and differ only by their id.
        DispatchLambda firstAction = new DispatchLambda(screenState, 0);
        DispatchLambda secondAction = new DispatchLambda(screenState, 1);
        composer2.startReplaceableGroup(1074245510);
        Function3 callback = this.onCallback;
        boolean first = composer2.changedInstance(callback);
        String id = tm.id;
        // The non-short-circuit | makes both changed calls run on every composition, so Compose
        // compares and records each input even when the first already changed.
        boolean changed = first | composer2.changed(id);
        Object title = composer2.rememberedValue();
        if (changed || title == Composer.Companion.getEmpty()) {
            // The KeyedCallback fixes the current id as the first argument to callback, so a stale
            // id is never passed after the details change.
            title = new KeyedCallback(callback, id, 0);
            composer2.updateRememberedValue(title);
        }
        Function2 keyedCallback = (Function2) title;
        composer2.endReplaceableGroup();
        // The id flag is true only when showId is set and id is non-null and non-empty, so an
        // empty string hides it just as null does.
        AdScaffoldHost.Content(this.options, tm.loading, null, tm.refreshing, tm.active, tm.status, tm.count,
                firstAction, secondAction, keyedCallback, tm.content, this.onBack, this.onAction,
                tm.showId && id != null && id.length() != 0,
                ComposableLambdaKt.composableLambda(composer2, -1610713590, true,
                        new ActionsContent(colors, adState, dimens, tm, typography, background, themeColors, list, v,
                                loadingImage, this.onItemClick)),
                composer2, 8, 24584, 4);
        return kotlin.Unit.INSTANCE;
    }
}
