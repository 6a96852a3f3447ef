/*
 * Gives each colour-scheme role a light and a dark packed Compose colour, most read straight from
 * the Palette field of the same role so the two stay equal. Only the text-selection and scrim
 * values are built here, from 0xAARRGGBB literals whose top byte sets the transparency. Palette's
 * fields come from a method call rather than compile-time constants, so the first read of any
 * field here initializes Palette first. Palette reads nothing back from this class, so no field
 * here is seen as zero.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The colours of ThemeLocals' light and dark ColorScheme2: the Material roles are Palette's, the
 * error colours are one pair for both themes, and the text selection is the primary colour at 40%
 * alpha. The scrim darkens what lies behind a sheet or dialog.
 */
public final class ColorTokens {
    /**
     * Both come from Palette's light error pair and have no Light or Dark suffix, since one value
     * serves either theme.
     */
    public static final long error = Palette.lightError;
    public static final long errorContainer = Palette.lightErrorContainer;

    /**
     * Each Light field from here to inverseSurfaceLight copies the Palette field of the same role
     * from the light set; only the name changes.
     */
    public static final long primaryLight = Palette.lightPrimary;
    public static final long onPrimaryLight = Palette.lightOnPrimary;
    public static final long primaryContainerLight = Palette.lightPrimaryContainer;
    public static final long onPrimaryContainerLight = Palette.lightOnPrimaryContainer;
    public static final long secondaryLight = Palette.lightSecondary;
    public static final long onSecondaryLight = Palette.lightOnSecondary;
    public static final long secondaryContainerLight = Palette.lightSecondaryContainer;
    public static final long onSecondaryContainerLight = Palette.lightOnSecondaryContainer;
    public static final long tertiaryLight = Palette.lightTertiary;
    public static final long onTertiaryLight = Palette.lightOnTertiary;
    public static final long tertiaryContainerLight = Palette.lightTertiaryContainer;
    public static final long onTertiaryContainerLight = Palette.lightOnTertiaryContainer;
    public static final long onErrorLight = Palette.lightOnError;
    public static final long onErrorContainerLight = Palette.lightOnErrorContainer;
    public static final long backgroundLight = Palette.lightBackground;
    public static final long onBackgroundLight = Palette.lightOnBackground;
    public static final long surfaceLight = Palette.lightSurface;
    public static final long onSurfaceLight = Palette.lightOnSurface;
    public static final long surfaceVariantLight = Palette.lightSurfaceVariant;
    public static final long onSurfaceVariantLight = Palette.lightOnSurfaceVariant;
    public static final long outlineLight = Palette.lightOutline;
    public static final long outlineVariantLight = Palette.lightOutlineVariant;
    public static final long inverseSurfaceLight = Palette.lightInverseSurface;
    /**
     * Alpha byte 0x66 is 102 of 255, the 40%. The remaining 1976D2 is primaryLight's RGB written
     * again as a literal, so it does not follow a change to Palette.lightPrimary.
     */
    public static final long textSelectionLight = ColorKt.Color(0x661976D2L);
    /**
     * Black at alpha 0x52, which is 82 of 255 or about 32%, lighter than the dark theme's scrim.
     */
    public static final long scrimLight = ColorKt.Color(0x52000000L);

    /**
     * Mirrors the Light block role for role, taking each value from Palette's dark set.
     */
    public static final long primaryDark = Palette.darkPrimary;
    public static final long onPrimaryDark = Palette.darkOnPrimary;
    public static final long primaryContainerDark = Palette.darkPrimaryContainer;
    public static final long onPrimaryContainerDark = Palette.darkOnPrimaryContainer;
    public static final long secondaryDark = Palette.darkSecondary;
    public static final long onSecondaryDark = Palette.darkOnSecondary;
    public static final long secondaryContainerDark = Palette.darkSecondaryContainer;
    public static final long onSecondaryContainerDark = Palette.darkOnSecondaryContainer;
    public static final long tertiaryDark = Palette.darkTertiary;
    public static final long onTertiaryDark = Palette.darkOnTertiary;
    public static final long tertiaryContainerDark = Palette.darkTertiaryContainer;
    public static final long onTertiaryContainerDark = Palette.darkOnTertiaryContainer;
    public static final long onErrorDark = Palette.darkOnError;
    public static final long onErrorContainerDark = Palette.darkOnErrorContainer;
    public static final long backgroundDark = Palette.darkBackground;
    public static final long onBackgroundDark = Palette.darkOnBackground;
    public static final long surfaceDark = Palette.darkSurface;
    public static final long onSurfaceDark = Palette.darkOnSurface;
    public static final long surfaceVariantDark = Palette.darkSurfaceVariant;
    public static final long onSurfaceVariantDark = Palette.darkOnSurfaceVariant;
    public static final long outlineDark = Palette.darkOutline;
    public static final long outlineVariantDark = Palette.darkOutlineVariant;
    public static final long inverseSurfaceDark = Palette.darkInverseSurface;
    /**
     * Uses the same 0x66 alpha over 90CAF9, which is primaryDark's RGB repeated as a literal.
     */
    public static final long textSelectionDark = ColorKt.Color(0x6690CAF9L);
    /**
     * Black at alpha 0x99, which is 153 of 255 or 60%, so a dark screen is dimmed more strongly
     * behind a sheet.
     */
    public static final long scrimDark = ColorKt.Color(0x99000000L);

    /**
     * Private, so the holder can't be instantiated from outside; only its static fields are read.
     */
    private ColorTokens() {
    }
}
