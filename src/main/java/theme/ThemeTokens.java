package theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The system bar colors that the screens hand to ThemeLocals.ProvideAppTheme: one for the light
 * theme, one for the dark.
 */
public final class ThemeTokens {
    public static final long lightColor = ColorKt.Color(0xFFFFFFFF);
    public static final long darkColor = ColorKt.Color(0xFF000000);

    private ThemeTokens() {
    }
}
