/*
 * One lambda class serves both layers of the tariff screen's content, the theme wrapper and the
 * screen itself, and the id tells them apart. The theme layer builds a fresh id 0 instance with
 * the same view model and activity and passes it in as the themed content. Invoking with any other
 * id therefore composes TariffScreen inside ProvideAppTheme.
 */
package app.tariff;

import activities.tariff.TariffActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.theme.ThemeLocals;
import theme.ThemeTokens;

public final class TariffScreenContent extends Lambda implements Function2 {

    public final int id;
    public final TariffViewModel viewModel;
    public final TariffActivity activity;

    public TariffScreenContent(TariffViewModel viewModel, TariffActivity activity, int id) {
        // Arity 2 matches invoke: the composer and the changed bitmask.
        super(2);
        this.id = id;
        this.viewModel = viewModel;
        this.activity = activity;
    }

    // Id 0 draws the screen; any other id wraps that in the app theme.
    public final void render(Composer composer, int changed) {
        switch (id) {
            case 0:
                // When the changed bits report no change and the composer allows skipping, the
                // previous output is kept.
                if ((changed & 0xB) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // Passes the mutable state holder itself, not its current value. The three click
                // actions on the activity differ only in their integer argument, and new action
                // objects are made on every run.
                TariffScreenKt.TariffScreen(viewModel.uiState,
                        new TariffClickAction(activity, 0),
                        new TariffClickAction(activity, 1),
                        new TariffClickAction(activity, 2),
                        composer, 0);
                return;
            default:
                if ((changed & 0xB) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // Gives the theme both colour token sets. The id 0 content is a keyed, tracked
                // composable lambda, so the inner screen can recompose without rebuilding the
                // theme.
                ThemeLocals.ProvideAppTheme(ThemeTokens.lightColor, ThemeTokens.darkColor,
                        ComposableLambdaKt.composableLambda(composer, 1387895686, true, new TariffScreenContent(viewModel, activity, 0)),
                        composer, 0x1B6, 0);
                return;
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Unboxes the changed flags for render and always returns Unit.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
