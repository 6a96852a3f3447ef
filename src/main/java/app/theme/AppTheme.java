/*
 * Supplies the app's Compose theme. ProvideAppTheme resolves dark mode and a ThemeColors set,
 * publishes the colors through the static localColors, and wraps the caller's content in
 * MaterialTheme with one of two prebuilt color schemes. The two schemes and two other static
 * locals are built once in the static initializer from Palette values. getLocalColors reads
 * localColors, which exists only after ProvideAppTheme has composed at least once, so readers must
 * run inside or after that call. Argument change state travels through the changed, defaults and
 * dirty bit masks, with three bits per parameter.
 */
package app.theme;

import android.content.res.Configuration;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.tokens.ColorDarkTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.credential.ObjectUtils;
import app.ui.DispatchLambda;
import app.ui4.IconButtonContent;
import text2.DelayedTimerTask;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.jvm.ColorDarkTokensJvm;
import app.jvm.ColorSchemeKtJvm;
import app.jvm.ColorSchemeJvm;

public abstract class AppTheme {

    /**
     * Reassigned on every non-skipped pass of ProvideAppTheme and null before the first one, which
     * is why getLocalColors checks it.
     */
    public static ProvidableCompositionLocal localColors;
    /**
     * Its default value comes from ThemeObjectFactory.typographyFactory.
     */
    public static final StaticProvidableCompositionLocal localLightColors;
    /**
     * Its default value comes from ThemeObjectFactory.dimensionsFactory; LocalDimens below is this
     * same object.
     */
    public static final StaticProvidableCompositionLocal localDarkColors;
    public static final ColorScheme lightScheme;
    public static final ColorScheme darkScheme;

    /**
     * Bits in defaults mark omitted arguments: 1 for overrideDarkMode, 2 for defaultLightTheme, 4
     * for content. An omitted mode follows the system setting, and omitted colors follow the
     * resolved mode.
     */
    public static final void ProvideAppTheme(boolean overrideDarkMode, ThemeColors defaultLightTheme, Function2 content, Composer composer, int changed, int defaults) {
        int dirty;
        ThemeColors themeColors;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1260683951);
        // Bits 1-3 of dirty hold overrideDarkMode's state, where 2 means unchanged and 4 means
        // changed; if the caller already filled them in changed, they are taken as they are.
        if ((changed & 14) == 0) {
            if ((defaults & 1) != 0 || !composerImpl.changed(overrideDarkMode)) {
                dirty = 2;
            } else {
                dirty = 4;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        // themeColors uses bits 4-6 in the same way (16 unchanged, 32 changed); an omitted value
        // is recorded as unchanged because it is recomputed below.
        if ((changed & 112) == 0) {
            boolean colorsChanged = false;
            if ((defaults & 2) == 0) {
                themeColors = defaultLightTheme;
                colorsChanged = composerImpl.changed(themeColors);
            } else {
                themeColors = defaultLightTheme;
            }
            dirty |= colorsChanged ? 32 : 16;
        } else {
            themeColors = defaultLightTheme;
        }
        // content uses bits 7-9: 384 marks an omitted lambda, otherwise instance identity chooses
        // between 256 and 128.
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 256 : 128;
        }
        // The body is skipped only when all three slots read unchanged and the composer is
        // skipping. 731 keeps the low two bits of each slot plus bit 0, and 146 is 2 + 16 + 128,
        // so dirty equal to 146 with skipping on goes to the else branch.
        if ((dirty & 731) != 146 || !composerImpl.getSkipping()) {
            boolean invalid = false;
            composerImpl.startDefaults();
            // Defaults are recomputed on a first call (bit 0 of changed clear) or when the runtime
            // marks them invalid. The mode must be resolved before the colors, because the default
            // colors depend on it.
            if ((changed & 1) == 0 || composerImpl.getDefaultsInvalid()) {
                if ((defaults & 1) != 0) {
                    // Follow the system night mode when no value was passed.
                    overrideDarkMode = (((Configuration) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).uiMode & 48) == 32;
                    // Clearing bits 1-3 makes the recomputed mode count as uncertain rather than
                    // unchanged.
                    dirty &= -15;
                }
                if ((defaults & 2) != 0) {
                    // Fifteen-slot color set; some slots share a Palette entry, for example
                    // foreground and panel each appear twice and muted three times.
                    themeColors = overrideDarkMode
                            ? new ThemeColors(Palette.darkAccent, Palette.darkAccentVariant, Palette.darkHighlight, Palette.darkHighlightVariant, Palette.darkSecondary, Palette.darkBorder, Palette.darkForeground, Palette.darkMuted, Palette.darkCard, Palette.darkPanel, Palette.darkForeground, Palette.darkPanel, Palette.darkDivider, Palette.darkMuted, Palette.darkMuted)
                            : new ThemeColors(Palette.lightAccent, Palette.lightAccentVariant, Palette.lightHighlight, Palette.lightHighlightVariant, Palette.lightSecondary, Palette.lightBorder, Palette.lightForeground, Palette.lightMuted, Palette.lightCard, Palette.lightPanel, Palette.lightForeground, Palette.lightPanel, Palette.lightDivider, Palette.lightMuted, Palette.lightMuted);
                    // -113 clears bits 4-6, the themeColors slot, for the same reason.
                    dirty &= -113;
                }
            } else {
                // On a restart with valid defaults, the stored defaults group is skipped and the
                // arguments are used as passed; the slots of omitted arguments are still cleared.
                composerImpl.skipToGroupEnd();
                if ((defaults & 1) != 0) {
                    dirty &= -15;
                }
                if ((defaults & 2) != 0) {
                    dirty &= -113;
                }
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceableGroup(336305032);
            // Worked cases for bits 4-6: 32 (changed) meets the second test; 0 (cleared) gives 0 ^
            // 48 = 48 > 32 and defers to composer.changed; 16 (unchanged) gives 32, which is not
            // above 32, and 16 & 48 is not 32, so invalid stays false.
            if ((dirty & 112 ^ 48) > 32 && composerImpl.changed(themeColors) || (dirty & 48) == 32) {
                invalid = true;
            }
            // Reuse the remembered colors factory unless the colors changed.
            Object remembered = composerImpl.rememberedValue();
            if (!invalid) {
                Composer.Companion.getClass();
            }
            Function0 colorsFactory;
            // A fresh factory is stored on the first composition (empty slot) or when the colors
            // changed; otherwise the remembered factory, built from an earlier themeColors, is
            // reused.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                colorsFactory = new DispatchLambda(themeColors, 18);
                composerImpl.updateRememberedValue(colorsFactory);
            } else {
                colorsFactory = (Function0) remembered;
            }
            composerImpl.endReplaceableGroup();
            // The factory becomes this local's default value, and its invoked result is also
            // provided explicitly for the content below.
            localColors = new StaticProvidableCompositionLocal(colorsFactory);
            composerImpl.startProviders(new ProvidedValue[]{localColors.provides(colorsFactory.invoke())});
            // The scheme is chosen by the resolved mode alone, not by the colors argument; shapes
            // and typography are passed as null.
            MaterialThemeKt.MaterialTheme(overrideDarkMode ? darkScheme : lightScheme, null, null, (Function2) ComposableLambdaKt.composableLambda(composerImpl, -638152613, true, new DelayedTimerTask(overrideDarkMode, content)), composerImpl, 3072, 6);
            composerImpl.endProviders();
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A non-null scope means the runtime may restart this call. The callback receives the
        // resolved mode and colors together with the original changed and defaults masks.
        RecomposeScopeImpl recomposeScope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new IconButtonContent(overrideDarkMode, themeColors, content, changed, defaults));
        }
    }

    /**
     * Returns the local last stored by ProvideAppTheme, or reports LocalColors as uninitialized
     * through ObjectUtils.
     */
    public static final ProvidableCompositionLocal getLocalColors() {
        ProvidableCompositionLocal compositionLocal = localColors;
        if (compositionLocal != null) {
            return compositionLocal;
        }
        // Not yet set by ProvideAppTheme.
        ObjectUtils.throwUninitialized("LocalColors");
        throw null;
    }

    static {
        ThemeObjectFactory typographyFactory = ThemeObjectFactory.typographyFactory;
        localLightColors = new StaticProvidableCompositionLocal(typographyFactory);
        ThemeObjectFactory dimensionsFactory = ThemeObjectFactory.dimensionsFactory;
        localDarkColors = new StaticProvidableCompositionLocal(dimensionsFactory);
        // Fills the listed light roles from Palette; roles not passed here are left to
        // lightColorScheme's defaults.
        lightScheme = ColorSchemeKtJvm.lightColorScheme_G1PFc_w$default(Palette.lightPrimary, Palette.lightOnPrimary, Palette.lightPrimaryContainer,
                Palette.lightOnPrimaryContainer, Palette.lightInversePrimary, Palette.lightSecondary,
                Palette.lightOnSecondary, Palette.lightSecondaryContainer, Palette.lightOnSecondaryContainer,
                Palette.lightTertiary, Palette.lightOnTertiary, Palette.lightTertiaryContainer,
                Palette.lightOnTertiaryContainer, Palette.lightBackground, Palette.lightOnBackground,
                Palette.lightSurface, Palette.lightOnSurface, Palette.lightSurfaceVariant,
                Palette.lightOnSurfaceVariant, Palette.lightSurfaceTint, Palette.lightInverseSurface,
                Palette.lightInverseOnSurface, Palette.lightError, Palette.lightOnError, Palette.lightErrorContainer,
                Palette.lightOnErrorContainer, Palette.lightOutline, Palette.lightOutlineVariant, Palette.lightScrim,
                -536870912, null);
        ColorDarkTokens.INSTANCE.getClass();
        // The dark scheme is built directly, so every role is given. Palette supplies the classic
        // roles, and the surface bright, dim and container roles come from the Material dark
        // tokens.
        darkScheme = ColorSchemeJvm.new_(Palette.darkPrimary, Palette.darkOnPrimary, Palette.darkPrimaryContainer,
                Palette.darkOnPrimaryContainer, Palette.darkInversePrimary, Palette.darkSecondary,
                Palette.darkOnSecondary, Palette.darkSecondaryContainer, Palette.darkOnSecondaryContainer,
                Palette.darkTertiary, Palette.darkOnTertiary, Palette.darkTertiaryContainer,
                Palette.darkOnTertiaryContainer, Palette.darkBackground, Palette.darkOnBackground,
                Palette.darkSurface, Palette.darkOnSurface, Palette.darkSurfaceVariant, Palette.darkOnSurfaceVariant,
                Palette.darkSurfaceTint, Palette.darkInverseSurface, Palette.darkInverseOnSurface, Palette.darkError,
                Palette.darkOnError, Palette.darkErrorContainer, Palette.darkOnErrorContainer, Palette.darkOutline,
                Palette.darkOutlineVariant, Palette.darkScrim, ColorDarkTokensJvm.getSurfaceBright_0d7_KjU(ColorDarkTokens.INSTANCE), ColorDarkTokensJvm.getSurfaceDim_0d7_KjU(ColorDarkTokens.INSTANCE),
                ColorDarkTokensJvm.getSurfaceContainer_0d7_KjU(ColorDarkTokens.INSTANCE), ColorDarkTokensJvm.getSurfaceContainerHigh_0d7_KjU(ColorDarkTokens.INSTANCE), ColorDarkTokensJvm.getSurfaceContainerHighest_0d7_KjU(ColorDarkTokens.INSTANCE), ColorDarkTokensJvm.getSurfaceContainerLow_0d7_KjU(ColorDarkTokens.INSTANCE), ColorDarkTokensJvm.getSurfaceContainerLowest_0d7_KjU(ColorDarkTokens.INSTANCE));
    }

    /** The dimensions local (localDarkColors) under the name the ad screen reads it by. */
    public static final StaticProvidableCompositionLocal LocalDimens = localDarkColors;
}
