/*
 * Builds the registration screen as three nested composable lambdas, and the index selects which
 * layer an instance is. The two-argument constructor creates the outermost layer (index 2). That
 * layer provides the activity's uriHandler as LocalUriHandler and wraps a layer 1 instance. Layer
 * 1 applies ProvideAppTheme with the light and dark colour tokens and wraps a layer 0 instance.
 * Layer 0 remembers one ActivityCallbackAdapter for the activity and hands it, together with the
 * view model, to ComposeScreens.ScreenScaffold. Each layer first runs the same skip check, and
 * invoke always routes through Content.
 */
package register;

import activities.register.RegisterActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import theme.ThemeTokens;
import app.theme.ThemeLocals;

public final class RegisterContent extends Lambda implements Function2 {
    /**
     * 0 is the scaffold layer, 1 is the theme layer, and any other value is the URI-handler layer.
     */
    public final int index;

    public final RegisterViewModel viewModel;
    public final RegisterActivity activity;

    /**
     * The argument order is index, activity, view model. The other constructor takes no index and
     * always creates layer 2.
     */
    public RegisterContent(int i, RegisterActivity registerActivity, RegisterViewModel registerViewModel) {
        super(2);
        this.index = i;
        this.viewModel = registerViewModel;
        this.activity = registerActivity;
    }

    public final void Content(Composer composer, int i) {
        int index = this.index;
        RegisterViewModel registerViewModel = this.viewModel;
        RegisterActivity registerActivity = this.activity;
        switch (index) {
            case 0:
                {
                    // This is the Compose skip check: when the masked changed bits equal 2 and the
                    // composer reports that it is skipping, the body is skipped and the previous
                    // output is kept.
                    if ((i & 11) == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // The remembered adapter sits inside this group. The start and end calls must
                    // stay paired, or slot positions drift on later recompositions.
                    composerImpl.startReplaceableGroup(679844900);
                    Object callback = composerImpl.rememberedValue();
                    Composer.Companion.getClass();
                    // Remember a single callback adapter across recompositions
                    if (callback == Composer.Companion.getEmpty()) {
                        // The adapter is created only on the first composition and then reused. A
                        // later activity passed to this lambda would not replace it.
                        callback = new ActivityCallbackAdapter(registerActivity);
                        composerImpl.updateRememberedValue(callback);
                    }
                    ActivityCallbackAdapter activityCallbackAdapter = (ActivityCallbackAdapter) callback;
                    composerImpl.endReplaceableGroup();
                    ComposeScreens.ScreenScaffold(activityCallbackAdapter, registerViewModel, composerImpl, 8);
                    return;
                }
            case 1:
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The theme layer wraps a new layer 0 instance built with the same activity and
                // view model.
                ThemeLocals.ProvideAppTheme(ThemeTokens.lightColor, ThemeTokens.darkColor, ComposableLambdaKt.composableLambda(composer, -645370903, true, new RegisterContent(0, registerActivity, registerViewModel)), composer, 438, 0);
                return;
            default:
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The outer layer makes the activity's uriHandler visible to everything below it,
                // then composes layer 1.
                CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalUriHandler().provides(registerActivity.uriHandler), (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer, 2108252480, true, new RegisterContent(1, registerActivity, registerViewModel)), composer, 56);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch calls Content, and Content itself switches on the index.
        switch (this.index) {
            case 0:
                Content((Composer) obj, ((Number) obj2).intValue());
                break;
            case 1:
                Content((Composer) obj, ((Number) obj2).intValue());
                break;
            default:
                Content((Composer) obj, ((Number) obj2).intValue());
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * This is the entry point: it creates layer 2, which builds layers 1 and 0 when composed.
     */
    public RegisterContent(RegisterActivity registerActivity, RegisterViewModel registerViewModel) {
        super(2);
        this.index = 2;
        this.activity = registerActivity;
        this.viewModel = registerViewModel;
    }
}
