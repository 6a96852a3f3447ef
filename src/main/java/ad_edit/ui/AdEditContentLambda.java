/*
 * Composable bodies for the ad edit screen, chosen by kind. Any kind other than 0 wraps a new
 * kind-0 instance, sharing the same model and activity, in the app theme. Kind 0 then draws
 * AdEditContent.render from the form model, the activity's night mode and a set of handler objects
 * bound to the activity, the model or both. invoke only unpacks the Composer and the changed
 * bitmask, passes them on and returns Unit.
 */
package ad_edit.ui;

import activities.ad_edit.AdEditActivity;

import ad_edit.content.AdEditContent;

import app.ad.ui.ActivityCallbackAdapter;
import app.resources2.StringResources;
import theme.ThemeTokens;
import app.theme.ThemeLocals;
import app.ui.ActionDispatcher;
import app.ui.ActionHandler;
import app.ui.PopupPositioner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class AdEditContentLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final AdEditFormModel state;
    public final AdEditActivity activity;
    public final int kind;

    /**
     * Arity 2 matches the Composer and changed-flags pair that invoke receives; state and activity
     * are shared with any nested instance built in renderContent.
     */
    public AdEditContentLambda(AdEditFormModel state, AdEditActivity activity, int kind) {
        super(2);
        this.kind = kind;
        this.state = state;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // The second argument arrives boxed, so it is read through Number before
                // renderContent sees it as an int.
                renderContent((Composer) obj1, ((Number) obj2).intValue());
                return unit;
            }
            default:
                renderContent((Composer) obj1, ((Number) obj2).intValue());
                return unit;
        }
    }

    public final void renderContent(Composer $composer, int $changed) {
        final var activity = this.activity;
        switch (kind) {
            case 0: {
                final byte mask = 0b1011;
                // In the Compose changed bitmask, masked bits equal to 2 mean no parameter is
                // known to have changed; if the composer is also skipping, the whole group is
                // skipped and nothing below runs.
                if (($changed & mask) == 2) {
                    final var $composer2 = (ComposerImpl) $composer;
                    if ((($composer2.getSkipping()) ? 1 : 0) != 0) {
                        $composer2.skipToGroupEnd();
                        return;
                    }
                }
                // Night mode is read from the activity again on every recomposition that is not
                // skipped and goes to render as its second argument.
                final var albumActivityState = activity.nightMode;
                final int marker = AdEditActivity.classInitMarker;
                // The handler objects are recreated on each recomposition that reaches this call;
                // their order fixes which slot of render each one fills, so inserting or
                // reordering one shifts every later slot.
                AdEditContent.render(state, albumActivityState, activity,
                        new AdEditActionHandler(activity, 0),
                        new AdEditActionHandler(activity, 1),
                        new AdEditActionHandler(activity, 2),
                        new ActionHandler(activity, 3),
                        new ActivityCallbackAdapter(activity, 1),
                        new CategoryPickerHandler(state, activity, 0),
                        new AdEditActionHandler(activity, 3),
                        new ActionDispatcher(2, state, activity),
                        new CategoryPickerHandler(state, activity, 1),
                        new ActionDispatcher(1, activity, state),
                        new PopupPositioner(StringResources.AdDelete, 0, activity),
                        $composer, 520, 0, 0);
                return;
            }
            default: {
                byte mask = 0b1011;
                if ((($changed & mask) == 2)) {
                    final var $composer2 = (ComposerImpl) $composer;
                    if (($composer2.getSkipping())) {
                        $composer2.skipToGroupEnd();
                        return;
                    }
                }
                // The kind-0 lambda is wrapped by composableLambda under a constant key with
                // tracking on, so the same group is found again across recompositions;
                // ProvideAppTheme gets the light and dark color sets to choose from.
                ThemeLocals.ProvideAppTheme(ThemeTokens.lightColor, ThemeTokens.darkColor, ComposableLambdaKt.composableLambda($composer, -1757444268, true, new AdEditContentLambda(this.state, activity, 0)), $composer, 438, 0);
                return;
            }
        }
    }
}
