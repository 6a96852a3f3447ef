/*
 * Defines every colour as a Compose colour packed into a long, built once at class load from a
 * 0xAARRGGBB literal whose top byte is alpha, so FF means opaque. Light and dark fields come in
 * parallel sets with matching role names, and ColorTokens copies most Material roles from them
 * under its own names. Many values repeat across roles as separate literals rather than
 * references, so a colour change has to be made in each place that repeats it. The comments below
 * name those places.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The app's colours, each a packed Compose colour: the Material roles of AppTheme's light and dark
 * ColorScheme, the accent, highlight, border, text, card, panel and divider colours of its
 * ThemeColors, and a few single ones. Blue is the accent, green the secondary colour; dark
 * variants are lighter tones on dark surfaces, so that text stays readable in both themes.
 */
public final class Palette {
    /**
     * The same opaque 1976D2 blue is repeated as lightSurfaceTint, lightAccent and
     * darkInversePrimary, each as its own literal.
     */
    public static final long lightPrimary = ColorKt.Color(0xFF1976D2L);
    public static final long lightOnPrimary = ColorKt.Color(0xFFFFFFFFL);
    public static final long lightPrimaryContainer = ColorKt.Color(0xFFD6E6FAL);
    public static final long lightOnPrimaryContainer = ColorKt.Color(0xFF0D3C78L);
    /**
     * Equals darkPrimary: each theme's inverse primary is the other theme's primary, 90CAF9 here
     * and 1976D2 in darkInversePrimary.
     */
    public static final long lightInversePrimary = ColorKt.Color(0xFF90CAF9L);
    public static final long lightSecondary = ColorKt.Color(0xFF43A047L);
    public static final long lightOnSecondary = ColorKt.Color(0xFFFFFFFFL);
    public static final long lightSecondaryContainer = ColorKt.Color(0xFFE3F1E4L);
    public static final long lightOnSecondaryContainer = ColorKt.Color(0xFF1B5E20L);
    public static final long lightTertiary = ColorKt.Color(0xFF7E57C2L);
    public static final long lightOnTertiary = ColorKt.Color(0xFFFFFFFFL);
    public static final long lightTertiaryContainer = ColorKt.Color(0xFFEDE7F6L);
    public static final long lightOnTertiaryContainer = ColorKt.Color(0xFF311B92L);
    /**
     * FAFAFA is also gradientLight, so the bottom fade starts from the light background's own
     * colour.
     */
    public static final long lightBackground = ColorKt.Color(0xFFFAFAFAL);
    public static final long lightOnBackground = ColorKt.Color(0xFF212121L);
    /**
     * Uses the same white as lightCard and as the light on-primary, on-secondary, on-tertiary and
     * on-error colours.
     */
    public static final long lightSurface = ColorKt.Color(0xFFFFFFFFL);
    public static final long lightOnSurface = ColorKt.Color(0xFF212121L);
    public static final long lightSurfaceVariant = ColorKt.Color(0xFFEEEEEEL);
    public static final long lightOnSurfaceVariant = ColorKt.Color(0xFF616161L);
    public static final long lightSurfaceTint = ColorKt.Color(0xFF1976D2L);
    public static final long lightInverseSurface = ColorKt.Color(0xFF303030L);
    public static final long lightInverseOnSurface = ColorKt.Color(0xFFF5F5F5L);
    /**
     * The dark container pair reuses these two tones swapped: darkErrorContainer is 8C1D18 and
     * darkOnErrorContainer is FFDAD6.
     */
    public static final long lightError = ColorKt.Color(0xFFD32F2FL);
    public static final long lightOnError = ColorKt.Color(0xFFFFFFFFL);
    public static final long lightErrorContainer = ColorKt.Color(0xFFFFDAD6L);
    public static final long lightOnErrorContainer = ColorKt.Color(0xFF8C1D18L);
    public static final long lightOutline = ColorKt.Color(0xFF9E9E9EL);
    public static final long lightOutlineVariant = ColorKt.Color(0xFFE0E0E0L);
    /**
     * Fully opaque black; ColorTokens' scrims are separate translucent literals, not derived from
     * this.
     */
    public static final long lightScrim = ColorKt.Color(0xFF000000L);
    public static final long lightAccent = ColorKt.Color(0xFF1976D2L);
    public static final long lightAccentVariant = ColorKt.Color(0xFF0D47A1L);
    public static final long lightHighlight = ColorKt.Color(0xFFE3F2FDL);
    public static final long lightHighlightVariant = ColorKt.Color(0xFFBBDEFBL);
    public static final long lightBorder = ColorKt.Color(0xFFBDBDBDL);
    /**
     * Uses the same 212121 as lightOnBackground and lightOnSurface, the text colour on light
     * backgrounds and surfaces.
     */
    public static final long lightForeground = ColorKt.Color(0xFF212121L);
    public static final long lightMuted = ColorKt.Color(0xFF757575L);
    public static final long lightCard = ColorKt.Color(0xFFFFFFFFL);
    public static final long lightPanel = ColorKt.Color(0xFFF5F5F5L);
    /**
     * Alpha 0x1F is 31 of 255, about 12% black, so a divider darkens whatever colour lies under it
     * instead of drawing a fixed grey.
     */
    public static final long lightDivider = ColorKt.Color(0x1F000000L);

    /**
     * The dark accents are lighter shades of the light hues, 90CAF9 for 1976D2, while their
     * on-colours turn dark, for example darkOnPrimary 0A2E57.
     */
    public static final long darkPrimary = ColorKt.Color(0xFF90CAF9L);
    public static final long darkOnPrimary = ColorKt.Color(0xFF0A2E57L);
    public static final long darkPrimaryContainer = ColorKt.Color(0xFF1565C0L);
    public static final long darkOnPrimaryContainer = ColorKt.Color(0xFFE3F2FDL);
    public static final long darkInversePrimary = ColorKt.Color(0xFF1976D2L);
    public static final long darkSecondary = ColorKt.Color(0xFF81C784L);
    public static final long darkOnSecondary = ColorKt.Color(0xFF0B3A12L);
    public static final long darkSecondaryContainer = ColorKt.Color(0xFF2E7D32L);
    public static final long darkOnSecondaryContainer = ColorKt.Color(0xFFE8F5E9L);
    public static final long darkTertiary = ColorKt.Color(0xFFB39DDBL);
    public static final long darkOnTertiary = ColorKt.Color(0xFF2A1260L);
    public static final long darkTertiaryContainer = ColorKt.Color(0xFF4527A0L);
    public static final long darkOnTertiaryContainer = ColorKt.Color(0xFFEDE7F6L);
    /**
     * Surfaces step up from the 121212 background to the 1E1E1E surface, which darkCard repeats,
     * and to the 2C2C2C variant.
     */
    public static final long darkBackground = ColorKt.Color(0xFF121212L);
    public static final long darkOnBackground = ColorKt.Color(0xFFEEEEEEL);
    public static final long darkSurface = ColorKt.Color(0xFF1E1E1EL);
    public static final long darkOnSurface = ColorKt.Color(0xFFEEEEEEL);
    public static final long darkSurfaceVariant = ColorKt.Color(0xFF2C2C2CL);
    public static final long darkOnSurfaceVariant = ColorKt.Color(0xFFBDBDBDL);
    public static final long darkSurfaceTint = ColorKt.Color(0xFF90CAF9L);
    public static final long darkInverseSurface = ColorKt.Color(0xFFE0E0E0L);
    public static final long darkInverseOnSurface = ColorKt.Color(0xFF303030L);
    /**
     * EF9A9A is repeated as errorText below.
     */
    public static final long darkError = ColorKt.Color(0xFFEF9A9AL);
    public static final long darkOnError = ColorKt.Color(0xFF601410L);
    public static final long darkErrorContainer = ColorKt.Color(0xFF8C1D18L);
    public static final long darkOnErrorContainer = ColorKt.Color(0xFFFFDAD6L);
    public static final long darkOutline = ColorKt.Color(0xFF8A8A8AL);
    public static final long darkOutlineVariant = ColorKt.Color(0xFF424242L);
    public static final long darkScrim = ColorKt.Color(0xFF000000L);
    public static final long darkAccent = ColorKt.Color(0xFF90CAF9L);
    public static final long darkAccentVariant = ColorKt.Color(0xFF64B5F6L);
    public static final long darkHighlight = ColorKt.Color(0xFF1A2A3AL);
    public static final long darkHighlightVariant = ColorKt.Color(0xFF22384EL);
    public static final long darkBorder = ColorKt.Color(0xFF616161L);
    /**
     * Uses the same EEEEEE as darkOnBackground and darkOnSurface.
     */
    public static final long darkForeground = ColorKt.Color(0xFFEEEEEEL);
    public static final long darkMuted = ColorKt.Color(0xFFBDBDBDL);
    public static final long darkCard = ColorKt.Color(0xFF1E1E1EL);
    public static final long darkPanel = ColorKt.Color(0xFF262626L);
    /**
     * White at the same 0x1F alpha as lightDivider, so it lightens whatever lies under it.
     */
    public static final long darkDivider = ColorKt.Color(0x1FFFFFFFL);

    /** Background of the action bar behind a back button; drawn at half alpha. */
    public static final long actionBarBackground = ColorKt.Color(0xFF263238L);
    /** Start colour of the fade at a list's bottom edge, on a light and on a dark background. */
    public static final long gradientLight = ColorKt.Color(0xFFFAFAFAL);
    /**
     * Equals darkBackground, just as gradientLight equals lightBackground.
     */
    public static final long gradientDark = ColorKt.Color(0xFF121212L);

    /** Shadow layer under a raised card. */
    public static final long shadowColor = ColorKt.Color(0x33000000L);
    /** The image pager's backdrop behind the images, and its error text and button on it. */
    public static final long surfaceBackground = ColorKt.Color(0xFF000000L);
    /**
     * Fixed rather than per theme: on the pager's black backdrop the text takes darkError's EF9A9A
     * whichever theme is active.
     */
    public static final long errorText = ColorKt.Color(0xFFEF9A9AL);
    /**
     * Uses the same 90CAF9 as darkPrimary, for the same black backdrop.
     */
    public static final long buttonAccent = ColorKt.Color(0xFF90CAF9L);

    /**
     * Private, so the class is not instantiated from outside.
     */
    private Palette() {
    }
}
