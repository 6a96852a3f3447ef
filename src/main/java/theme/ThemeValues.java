package theme;

import androidx.compose.runtime.Composer;

import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.theme.ThemeLocals;

/**
 * The app theme's values for composables written in Kotlin, which can't name the composition
 * locals' class (internal to Compose): they are read here.
 */
public final class ThemeValues {
    private ThemeValues() {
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

    public static AppShapes shapes(Composer composer) {
        return (AppShapes) composer.consume(ThemeLocals.localShapes);
    }
}
