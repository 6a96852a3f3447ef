package app.theme;

/**
 * The app's colour scheme: the dark flag and the 27 colour roles, each a packed Compose colour.
 * ThemeLocals builds a light and a dark one from ColorTokens and hands the one that matches the
 * configuration to the composables through getLocalColors.
 */
public final class ColorScheme2 {
    public final boolean isDark;
    public final long primary;
    public final long onPrimary;
    public final long primaryContainer;
    public final long onPrimaryContainer;
    public final long secondary;
    public final long onSecondary;
    public final long secondaryContainer;
    public final long onSecondaryContainer;
    public final long tertiary;
    public final long onTertiary;
    public final long tertiaryContainer;
    public final long onTertiaryContainer;
    public final long error;
    public final long onError;
    public final long errorContainer;
    public final long onErrorContainer;
    public final long background;
    public final long onBackground;
    public final long surface;
    public final long onSurface;
    public final long surfaceVariant;
    /** Background of selected text; the selection handles take primary. */
    public final long textSelection;
    public final long onSurfaceVariant;
    public final long outline;
    /** Dividers and the shadow gradients under bars and above scrolled content. */
    public final long outlineVariant;
    public final long scrim;
    public final long inverseSurface;

    public ColorScheme2(boolean isDark, long primary, long onPrimary, long primaryContainer, long onPrimaryContainer,
            long secondary, long onSecondary, long secondaryContainer, long onSecondaryContainer, long tertiary,
            long onTertiary, long tertiaryContainer, long onTertiaryContainer, long error, long onError,
            long errorContainer, long onErrorContainer, long background, long onBackground, long surface,
            long onSurface, long surfaceVariant, long textSelection, long onSurfaceVariant, long outline,
            long outlineVariant, long scrim, long inverseSurface) {
        this.isDark = isDark;
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.primaryContainer = primaryContainer;
        this.onPrimaryContainer = onPrimaryContainer;
        this.secondary = secondary;
        this.onSecondary = onSecondary;
        this.secondaryContainer = secondaryContainer;
        this.onSecondaryContainer = onSecondaryContainer;
        this.tertiary = tertiary;
        this.onTertiary = onTertiary;
        this.tertiaryContainer = tertiaryContainer;
        this.onTertiaryContainer = onTertiaryContainer;
        this.error = error;
        this.onError = onError;
        this.errorContainer = errorContainer;
        this.onErrorContainer = onErrorContainer;
        this.background = background;
        this.onBackground = onBackground;
        this.surface = surface;
        this.onSurface = onSurface;
        this.surfaceVariant = surfaceVariant;
        this.textSelection = textSelection;
        this.onSurfaceVariant = onSurfaceVariant;
        this.outline = outline;
        this.outlineVariant = outlineVariant;
        this.scrim = scrim;
        this.inverseSurface = inverseSurface;
    }
}
