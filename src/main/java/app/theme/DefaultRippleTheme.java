/*
 * Ripple theme for the app: ripples are white under the dark theme and black otherwise, whatever
 * content they cover, and they use fixed alpha values. ThemeLocals creates it with the night-mode
 * flag of the current configuration.
 */
package app.theme;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;
import app.jvm.ColorCompanionJvm;

public final class DefaultRippleTheme extends RippleThemeBase {
    public final boolean dark;

    public DefaultRippleTheme(boolean dark) {
        this.dark = dark;
    }

    @Override
    public final long color(Composer composer) {
        long color;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-1970073208);
        if (this.dark) {
            Color.Companion.getClass();
            color = ColorCompanionJvm.getWhite_0d7_KjU();
        } else {
            Color.Companion.getClass();
            color = ColorCompanionJvm.getBlack_0d7_KjU();
        }
        composerImpl.endReplaceableGroup();
        return color;
    }

    @Override
    public final RippleAlpha rippleAlpha(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-2085014899);
        // RippleAlpha takes the dragged, focused, hovered and pressed alphas in that order, so
        // hovered ripples are fainter at 0.15 and the rest use 0.25.
        RippleAlpha rippleAlpha = new RippleAlpha(0.25f, 0.25f, 0.15f, 0.25f);
        composerImpl.endReplaceableGroup();
        return rippleAlpha;
    }
}
