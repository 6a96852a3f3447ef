/*
 * Sets up the app's theme for a Compose tree. Class initialization builds the typography and
 * shapes locals, a Roboto font family and light and dark color schemes. ProvideAppTheme picks a
 * scheme from the night-mode bit, styles the system bars and remembers per-scheme and per-window
 * factories. It then provides density, view configuration, ripple, selection and color values
 * before running the content inside AppTheme. The colors and dimensions locals are static fields
 * replaced on each run, so their getters throw until ProvideAppTheme has run once.
 */
package app.theme;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import app.resources2.ColorRes;
import app.resources2.FontIds;
import app.ui6.ComposeUtils;
import app.ui.DispatchLambda;
import common.DialogHelper;

import register.ConfigurationKeyLambda;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewConfiguration;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material.ripple.RippleKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;

import java.util.List;
import app.jvm.ColorCompanionJvm;
import app.jvm.RippleKtJvm;
import app.jvm.FontKtJvm;
import app.jvm.TextSelectionColorsJvm;

public abstract class ThemeLocals {
    /**
     * Mutable and shared by every composition in the process: each ProvideAppTheme run replaces
     * both locals, and the last run wins.
     */
    public static StaticProvidableCompositionLocal localColors;
    public static StaticProvidableCompositionLocal localDimensions;
    /**
     * Final and backed by ThemeObjectFactory, so a read with no provider gets the object that
     * factory builds.
     */
    public static final StaticProvidableCompositionLocal localTypography2;
    public static final StaticProvidableCompositionLocal localShapes;

    public static final FontListFontFamily fontFamily;
    public static final ColorScheme2 lightScheme;
    public static final ColorScheme2 darkScheme;


    static {
        ThemeObjectFactory typography2Factory = ThemeObjectFactory.typography2Factory;
        localTypography2 = new StaticProvidableCompositionLocal<>(typography2Factory);

        ThemeObjectFactory shapesFactory = ThemeObjectFactory.shapesFactory;
        localShapes = new StaticProvidableCompositionLocal<>(shapesFactory);

        // Six Roboto resources, one per weight from 100 (thin) to 900 (black); Compose picks the
        // closest listed weight for a requested one.
        List list = DialogHelper.listOf(new Font[]{FontKtJvm.Font_YpTlLL0$default(FontIds.roboto_thin, new FontWeight(100), 0, 0, 12, null),
                FontKtJvm.Font_YpTlLL0$default(FontIds.roboto_light, new FontWeight(300), 0, 0, 12, null), FontKtJvm.Font_YpTlLL0$default(FontIds.roboto_regular, new FontWeight(400), 0, 0, 12, null),
                FontKtJvm.Font_YpTlLL0$default(FontIds.roboto_medium, new FontWeight(500), 0, 0, 12, null), FontKtJvm.Font_YpTlLL0$default(FontIds.roboto_bold, new FontWeight(700), 0, 0, 12, null),
                FontKtJvm.Font_YpTlLL0$default(FontIds.roboto_black, new FontWeight(900), 0, 0, 12, null)});
        fontFamily = new FontListFontFamily(list);

        // The error colors are shared by the light and the dark scheme.
        long errorColor;
        long errorContainerColor;
        // The first argument marks this scheme as light, and the dark scheme below passes true;
        // the other arguments are color tokens in ColorScheme2's constructor order.
        lightScheme = new ColorScheme2(false, ColorTokens.primaryLight, ColorTokens.onPrimaryLight,
                ColorTokens.primaryContainerLight, ColorTokens.onPrimaryContainerLight, ColorTokens.secondaryLight,
                ColorTokens.onSecondaryLight, ColorTokens.secondaryContainerLight, ColorTokens.onSecondaryContainerLight,
                ColorTokens.tertiaryLight, ColorTokens.onTertiaryLight, ColorTokens.tertiaryContainerLight,
                ColorTokens.onTertiaryContainerLight, errorColor = ColorTokens.error, ColorTokens.onErrorLight,
                errorContainerColor = ColorTokens.errorContainer, ColorTokens.onErrorContainerLight,
                ColorTokens.backgroundLight, ColorTokens.onBackgroundLight, ColorTokens.surfaceLight,
                ColorTokens.onSurfaceLight, ColorTokens.surfaceVariantLight, ColorTokens.textSelectionLight,
                ColorTokens.onSurfaceVariantLight, ColorTokens.outlineLight, ColorTokens.outlineVariantLight,
                ColorTokens.scrimLight, ColorTokens.inverseSurfaceLight);

        // errorColor and errorContainerColor are assigned inside the light scheme's argument list,
        // so the light scheme must be built first; Java's definite-assignment check rejects any
        // order that reads them earlier.
        darkScheme = new ColorScheme2(true, ColorTokens.primaryDark, ColorTokens.onPrimaryDark,
                ColorTokens.primaryContainerDark, ColorTokens.onPrimaryContainerDark, ColorTokens.secondaryDark,
                ColorTokens.onSecondaryDark, ColorTokens.secondaryContainerDark, ColorTokens.onSecondaryContainerDark,
                ColorTokens.tertiaryDark, ColorTokens.onTertiaryDark, ColorTokens.tertiaryContainerDark,
                ColorTokens.onTertiaryContainerDark, errorColor, ColorTokens.onErrorDark,
                errorContainerColor, ColorTokens.onErrorContainerDark,
                ColorTokens.backgroundDark, ColorTokens.onBackgroundDark, ColorTokens.surfaceDark,
                ColorTokens.onSurfaceDark, ColorTokens.surfaceVariantDark, ColorTokens.textSelectionDark,
                ColorTokens.onSurfaceVariantDark, ColorTokens.outlineDark, ColorTokens.outlineVariantDark,
                ColorTokens.scrimDark, ColorTokens.inverseSurfaceDark);
    }



    /**
     * Restartable composable. In defaults, bit 1 selects white for primaryColor, bit 2 selects
     * black for secondaryColor, and bit 4 marks content as defaulted without replacing it.
     */
    public static final void ProvideAppTheme(long primaryColor, long secondaryColor, Function2 content, Composer composer,
                                             int changed, int defaults) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(1598703047);
        int primaryDefault = defaults & 1;
        int dirty;
        if (primaryDefault != 0) {
            // After bit 0, each parameter owns three bits of changed: primary masks 14, secondary
            // 112, content 896. A defaulted parameter is marked static (6 here). Otherwise, if the
            // caller left its bits unknown, changed() sets 4 when the value differs from last time
            // and 2 when it does not.
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composer2.changed(primaryColor) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        int secondaryDefault = defaults & 2;
        if (secondaryDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composer2.changed(secondaryColor) ? 32 : 16;
        }

        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composer2.changedInstance(content) ? 256 : 128;
        }

        // The body runs unless every parameter is unchanged and the composer may skip. If all
        // three are the same, the result is 2+16+128 = 146. A defaulted primary's 6 masks to 2
        // under 731, so static also counts as unchanged. The force bit 0 lies inside 731, so a
        // forced call yields 147 and always runs.
        if ((dirty & 731) != 146 || !composer2.getSkipping()) {
            // Defaults are substituted only when the body runs; on a skip, the passed values are
            // left as they are.
            if (primaryDefault != 0) {
                Color.Companion.getClass();
                primaryColor = ColorCompanionJvm.getWhite_0d7_KjU();
            }

            if (secondaryDefault != 0) {
                Color.Companion.getClass();
                secondaryColor = ColorCompanionJvm.getBlack_0d7_KjU();
            }

            ProvidableCompositionLocal configurationLocal = AndroidCompositionLocals_androidKt.getLocalConfiguration();
            // Dark when the configuration's night bits equal UI_MODE_NIGHT_YES. Reading the
            // configuration local makes a configuration change recompose this function.
            boolean isDarkTheme = (((Configuration) composer2.consume(configurationLocal)).uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            ColorScheme2 aThemeColors = isDarkTheme ? darkScheme : lightScheme;

            Context context = (Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ComponentActivity componentActivity;
            // Only a context that is itself a ComponentActivity qualifies. A wrapper around an
            // activity is not unwrapped, and in that case the system bars are left alone.
            if (context instanceof ComponentActivity) {
                componentActivity = (ComponentActivity) context;
            } else {
                componentActivity = null;
            }

            // The conditional call to colorResource sits in its own replaceable group, so the slot
            // layout stays consistent whether or not the activity branch runs.
            composer2.startReplaceableGroup(-1430769021);
            if (componentActivity != null) {
                ComposeUtils.enableEdgeToEdge(componentActivity, primaryColor, secondaryColor,
                        ColorResources_androidKt.colorResource(ColorRes.system_bars_color_single, composer2, 0), isDarkTheme);
            }
            composer2.endReplaceableGroup();

            composer2.startReplaceableGroup(-1430768792);
            // The factory is rebuilt only when the chosen scheme differs from the remembered one
            // or nothing is remembered yet, so a theme switch swaps it while ordinary
            // recompositions reuse it.
            boolean schemeChanged = composer2.changed(aThemeColors);
            Object cachedColors = composer2.rememberedValue();
            if (schemeChanged || cachedColors == Composer.Companion.getEmpty()) {
                cachedColors = new DispatchLambda(aThemeColors, 17);
                composer2.updateRememberedValue(cachedColors);
            }
            Function0 function02 = (Function0) cachedColors;
            composer2.endReplaceableGroup();
            // A new local object is created on every run, and it gets its value apart from the
            // provider list below. Readers therefore get what the remembered factory produces, and
            // they reach it through getLocalColors.
            localColors = new StaticProvidableCompositionLocal<>(function02);

            // The smallest width, the screen height and the density key the remembered dimensions
            // factory, so a rotation or a density change builds a new WindowSizeDimens.
            Configuration configuration = (Configuration) composer2.consume(configurationLocal);
            int d = configuration.smallestScreenWidthDp;
            int height = configuration.screenHeightDp;
            ProvidableCompositionLocal density = CompositionLocalsKt.getLocalDensity();
            Density densityObj = (Density) composer2.consume(density);
            composer2.startReplaceableGroup(-1430768558);
            // The three changed calls are joined with | rather than ||, so each one runs and
            // records its value in the slot table every time; short-circuiting would skip
            // recordings and misalign the later slots.
            boolean zE = composer2.changed(d) | composer2.changed(height) | composer2.changed(densityObj);
            Object obj = composer2.rememberedValue();
            if (zE || obj == Composer.Companion.getEmpty()) {
                obj = new WindowSizeDimens(d, height, densityObj);
                composer2.updateRememberedValue(obj);
            }
            Function0 scrollRunnables = (Function0) obj;
            composer2.endReplaceableGroup();
            // Like localColors, this is a new local on each run. It appears in no provider list
            // here, so readers get the value of the remembered WindowSizeDimens factory.
            localDimensions = new StaticProvidableCompositionLocal<>(scrollRunnables);

            ProvidedValue[] values = new ProvidedValue[7];
            // Font scale is pinned to 1.
            values[0] = density.provides(DensityKt.Density(densityObj.getDensity(), 1.0F));
            values[1] = CompositionLocalsKt.getLocalViewConfiguration().provides(new AndroidViewConfiguration(ViewConfiguration.get(context)));
            // With enforcement off, Material 3 components do not pad themselves to the minimum
            // interactive size.
            values[2] = InteractiveComponentSizeKt.getLocalMinimumInteractiveComponentEnforcement().provides(Boolean.FALSE);
            // A null overscroll configuration disables the overscroll effect for scrollable
            // content in this tree.
            values[3] = OverscrollConfiguration_androidKt.getLocalOverscrollConfiguration().provides(null);
            values[4] = RippleThemeKt.getLocalRippleTheme().provides(new DefaultRippleTheme(isDarkTheme));
            values[5] = IndicationKt.getLocalIndication().provides(RippleKtJvm.rememberRipple_9IZ8Weo(false, 0.0f, 0L, composer2, 0, 7));
            ProvidableCompositionLocal colorsLocal = TextSelectionColorsKt.getLocalTextSelectionColors();
            composer2.startReplaceableGroup(-1430767783);
            // Remembered per scheme like the colors factory, this pairs the scheme's primary color
            // for the selection handles with its textSelection color for the selection background.
            zE = composer2.changed(aThemeColors);
            Object obj2 = composer2.rememberedValue();
            if (zE || obj2 == Composer.Companion.getEmpty()) {
                Object o1 = TextSelectionColorsJvm.new_(aThemeColors.primary, aThemeColors.textSelection);
                composer2.updateRememberedValue(o1);
                obj2 = o1;
            }
            TextSelectionColors textSelectionColors = (TextSelectionColors) obj2;
            composer2.endReplaceableGroup();
            values[6] = colorsLocal.provides(textSelectionColors);
            // The colors local gets its own providers frame, opened here and closed by
            // endProviders after the content call; the two must stay paired.
            composer2.startProviders(new ProvidedValue[]{localColors.provides(function02.invoke())});
            // Before it is composed inside the seven provided values, the content is wrapped with
            // AppTheme by withAppTheme and then with the configuration and smallest width in
            // ConfigurationKeyLambda.
            CompositionLocalKt.CompositionLocalProvider(values, (Function2) ComposableLambdaKt.composableLambda(composer2, 899709575, true, new ConfigurationKeyLambda(configuration, d, withAppTheme(isDarkTheme, content))), composer2, 56);
            composer2.endProviders();
        } else {
           composer2.skipToGroupEnd();
        }
        // endRestartGroup returns null when the body read nothing that can invalidate it.
        // Otherwise the scope gets a ThemeContentLambda holding the original changed and defaults
        // rather than the computed dirty bits, so a restart repeats the same decisions.
        RecomposeScopeImpl composerScope = (RecomposeScopeImpl) composer2.endRestartGroup();
        if (composerScope != null) {
            composerScope.updateScope(new ThemeContentLambda(primaryColor, secondaryColor, content, changed, defaults));
        }
    }


    /** The content inside AppTheme's provider too: the screens read its LocalColors beside these. */
    static Function2 withAppTheme(boolean isDarkTheme, Function2 content) {
        // The returned lambda ignores its changed argument. It passes the dark flag and content to
        // AppTheme.ProvideAppTheme with a null second argument, changed 0 and defaults 2.
        return (Function2<Composer, Integer, kotlin.Unit>) (composer, changed) -> {
            AppTheme.ProvideAppTheme(isDarkTheme, null, content, composer, 0, 2);
            return kotlin.Unit.INSTANCE;
        };
    }

    public static final StaticProvidableCompositionLocal getLocalColors() {
        // Throws Kotlin's uninitialized-property error until ProvideAppTheme has assigned the
        // local at least once; getLocalDimensions follows the same rule.
        StaticProvidableCompositionLocal colors = localColors;
        if (colors == null) {
            Intrinsics.throwUninitializedProperty("LocalAThemeColors");
            throw null;
        }
        return colors;
    }


    public static final StaticProvidableCompositionLocal getLocalDimensions() {
        StaticProvidableCompositionLocal dimensions = localDimensions;
        if (dimensions == null) {
            Intrinsics.throwUninitializedProperty("LocalAThemeDimensions");
            throw null;
        }
        return dimensions;
    }

    public static final StaticProvidableCompositionLocal getLocalTypography2() {
        return localTypography2;
    }
}
