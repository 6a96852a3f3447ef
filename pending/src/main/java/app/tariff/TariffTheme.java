package app.tariff;

import androidx.compose.runtime.Composer;

import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.theme.ThemeLocals;

/**
 * The app theme's values for TariffScreen: Kotlin can't name the composition locals' class, which
 * is internal to Compose, so they are read here.
 */
public final class TariffTheme {
    private TariffTheme() {
    }

    public static ColorScheme2 colors(Composer composer) {
        return (ColorScheme2) composer.consume(ThemeLocals.getLocalColors());
    }

    public static ComposableSizes sizes(Composer composer) {
        return (ComposableSizes) composer.consume(ThemeLocals.getLocalDimensions());
    }

    public static AppTypography2 typography(Composer composer) {
        return (AppTypography2) composer.consume(ThemeLocals.getLocalTypography2());
    }
}
