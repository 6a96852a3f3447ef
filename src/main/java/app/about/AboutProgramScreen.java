/*
 * One lambda class serves as two composable bodies, chosen by kind. Kind 1 wraps a kind 0 instance
 * in the app theme through ProvideAppTheme. Kind 0 draws AboutProgramContent with the activity's
 * view model and a back action that finishes the activity.
 */
package app.about;

import activities.about_program.AboutProgramActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.ThemeLocals;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import theme.ThemeTokens;

/**
 * The about screen's content: kind 1 applies the app theme around kind 0, which draws the screen
 * with the activity's view model; back finishes the activity.
 */
public final class AboutProgramScreen extends Lambda implements Function2 {
    public final AboutProgramActivity activity;
    public final int kind;

    public AboutProgramScreen(AboutProgramActivity activity, int kind) {
        super(2);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When the changed flags mark the call as unchanged and the composer is skipping, the
        // whole group is skipped and its last output kept.
        if ((((Number) changed).intValue() & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        AboutProgramActivity activity = this.activity;
        if (this.kind == 0) {
            AboutProgramViewModel viewModel = (AboutProgramViewModel) activity.aboutViewModel.getValue();
            AboutProgramKt.AboutProgramContent(viewModel, () -> {
                activity.finish();
                return Unit.INSTANCE;
            }, composerImpl, 0);
        } else {
            // The theme's content is a new instance of this class with kind 0, so the screen
            // content is drawn inside the theme.
            ThemeLocals.ProvideAppTheme(ThemeTokens.lightColor, ThemeTokens.darkColor,
                    ComposableLambdaKt.composableLambda((Composer) composer, 1959337394, true, new AboutProgramScreen(activity, 0)),
                    composerImpl, 438, 0);
        }
        return Unit.INSTANCE;
    }
}
