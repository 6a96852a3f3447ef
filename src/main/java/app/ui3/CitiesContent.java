/*
 * Composable content for the cities screen, chosen by kind. Any nonzero kind is the outer layer:
 * it wraps a new kind-0 instance, built on the same activity, in ProvideAppTheme with the light
 * and dark color tokens. Kind 0 is the inner layer and renders CityRoute with the activity's view
 * model. Both kinds first let the composer skip the group when the changed-flags test and
 * getSkipping both pass.
 */
package app.ui3;

import activities.cities.CitiesActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import theme.ThemeTokens;
import app.theme.ThemeLocals;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CitiesContent extends Lambda implements Function2 {
    public final int kind;
    public final CitiesActivity activity;

    public CitiesContent(CitiesActivity citiesActivity, int i) {
        super(2);
        this.kind = i;
        this.activity = citiesActivity;
    }

    public final void invoke(Composer composer, int i) {
        int kind = this.kind;
        CitiesActivity citiesActivity = this.activity;
        // The kind field is final, so each instance always takes the same branch.
        switch (kind) {
            case 0:
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                int i2 = CitiesActivity.$stable;
                // CityRoute is called on every pass that is not skipped, so the view model is read
                // from the activity each time.
                CityScreenKt.CityRoute(citiesActivity.getViewModel(), composer, 8);
                return;
            default:
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return;
                    }
                }
                // The inner content is wrapped with composableLambda under a fixed key, so its
                // identity is kept across recompositions of this outer layer.
                ThemeLocals.ProvideAppTheme(ThemeTokens.lightColor, ThemeTokens.darkColor, ComposableLambdaKt.composableLambda(composer, 1888055159, true, new CitiesContent(citiesActivity, 0)), composer, 438, 0);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Both branches perform the same casts; a first argument that is not a Composer or a
        // second that is not a Number throws ClassCastException.
        switch (kind) {
            case 0:
                invoke((Composer) obj, ((Number) obj2).intValue());
                return unit;
            default:
                invoke((Composer) obj, ((Number) obj2).intValue());
                return unit;
        }
    }
}
