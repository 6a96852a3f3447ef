/*
 * Composable helpers that build the app's text styles from the current theme. Each reads text
 * sizes from the dimensions object supplied through AppTheme.localDarkColors and, for the colored
 * variants, a color from AppTheme's colors local, then returns a TextStyle. Base styles fix the
 * family, weight and size. Derived styles call a base style and copy it with the color swapped, so
 * a change to labelLarge reaches errorBodyText, disabledText, secondaryBodyText and linkText.
 * Callers must pass a Composer that is a ComposerImpl and call these only during composition.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.LoadedFontFamily;
import androidx.compose.ui.unit.TextUnitKt;
import app.jvm.ColorJvm;
import app.jvm.TextStyleJvm;

public final class AppTypography {

    /**
     * Primary family at bodyTextSize, weight 600; the base of the color variants below.
     */
    public static TextStyle labelLarge(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Each grouped method opens a replaceable group under its own key and closes it before
        // returning; an unbalanced start or end would corrupt the composer's slot table.
        composerImpl.startReplaceableGroup(-158920967);
        LoadedFontFamily fontFamily = AppFonts.primaryFamily;
        // The value of AppTheme.localDarkColors is cast to ThemeDimensions, so a provider of any
        // other type throws ClassCastException here.
        ThemeDimensions dimensions = (ThemeDimensions) composerImpl.consume(AppTheme.localDarkColors);
        // TextUnitKt.pack with the sp unit tag turns the float size into an sp TextUnit; for
        // example, a bodyTextSize of 14 becomes 14.sp.
        TextStyle textStyle = TextStyleJvm.new_default(0L, TextUnitKt.pack(4294967296L, dimensions.bodyTextSize), FontWeight.Companion.getW600(), fontFamily, 0L, 0L, 16777177);
        composerImpl.endReplaceableGroup();
        return textStyle;
    }

    /**
     * Same as labelLarge but sized by captionTextSize.
     */
    public static TextStyle labelMedium(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-1830184309);
        LoadedFontFamily fontFamily = AppFonts.primaryFamily;
        ThemeDimensions dimensions = (ThemeDimensions) composerImpl.consume(AppTheme.localDarkColors);
        TextStyle textStyle = TextStyleJvm.new_default(0L, TextUnitKt.pack(4294967296L, dimensions.captionTextSize), FontWeight.Companion.getW600(), fontFamily, 0L, 0L, 16777177);
        composerImpl.endReplaceableGroup();
        return textStyle;
    }

    /**
     * Primary family, weight 600, sized by titleTextSize.
     */
    public static TextStyle titleMedium(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-81266471);
        LoadedFontFamily fontFamily = AppFonts.primaryFamily;
        FontWeight weight = FontWeight.Companion.getW600();
        ThemeDimensions dimensions = (ThemeDimensions) composerImpl.consume(AppTheme.localDarkColors);
        TextStyle textStyle = TextStyleJvm.new_default(0L, TextUnitKt.pack(4294967296L, dimensions.titleTextSize), weight, fontFamily, 0L, 0L, 16777177);
        composerImpl.endReplaceableGroup();
        return textStyle;
    }

    /**
     * The secondary family with weight 700 at bodyTextSize.
     */
    public static TextStyle labelLargeSecondary(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-211688135);
        LoadedFontFamily fontFamily = AppFonts.secondaryFamily;
        ThemeDimensions dimensions = (ThemeDimensions) composerImpl.consume(AppTheme.localDarkColors);
        FontWeight weight = FontWeight.Companion.getW700();
        TextStyle textStyle = TextStyleJvm.new_default(0L, TextUnitKt.pack(4294967296L, dimensions.bodyTextSize), weight, fontFamily, 0L, 0L, 16777177);
        composerImpl.endReplaceableGroup();
        return textStyle;
    }

    /**
     * labelLarge recolored with the current onSurfaceVariant color. Reading the state's value
     * during composition makes the caller recompose when that color changes.
     */
    public static TextStyle errorBodyText(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(663882273);
        TextStyle textStyle = labelLarge(composerImpl);
        ThemeColors colors = (ThemeColors) composerImpl.consume(AppTheme.getLocalColors());
        TextStyle textStyle2 = TextStyleJvm.copy_p1EtxEg$default(textStyle, ColorJvm.unbox_impl(((Color) colors.onSurfaceVariant.getValue())), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
        composerImpl.endReplaceableGroup();
        return textStyle2;
    }

    /**
     * Chains through errorBodyText, and so labelLarge, then replaces the color with onBackground,
     * so only the size, weight and family come from the chain.
     */
    public static TextStyle secondaryBodyText(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-1655866983);
        TextStyle textStyle = errorBodyText(composerImpl, 0);
        ThemeColors colors = (ThemeColors) composerImpl.consume(AppTheme.getLocalColors());
        // getOnBackground unboxes the state's packed color, the same as the explicit unbox used in
        // the other variants.
        TextStyle textStyle2 = TextStyleJvm.copy_p1EtxEg$default(textStyle, colors.getOnBackground(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
        composerImpl.endReplaceableGroup();
        return textStyle2;
    }

    /**
     * Just labelMedium, wrapped in its own group.
     */
    public static TextStyle captionText(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(217184249);
        TextStyle textStyle = labelMedium(composerImpl);
        composerImpl.endReplaceableGroup();
        return textStyle;
    }

    /**
     * Builds on disabledText, which carries the error color, and overrides that color with
     * onPrimary; the result is labelLarge's font settings in onPrimary.
     */
    public static TextStyle linkText(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-1510385383);
        TextStyle textStyle = disabledText(composerImpl, 0);
        ThemeColors colors = (ThemeColors) composerImpl.consume(AppTheme.getLocalColors());
        TextStyle textStyle2 = TextStyleJvm.copy_p1EtxEg$default(textStyle, ColorJvm.unbox_impl(((Color) colors.onPrimary.getValue())), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
        composerImpl.endReplaceableGroup();
        return textStyle2;
    }

    /**
     * labelLarge recolored with the current error color.
     */
    public static TextStyle disabledText(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-3263133);
        TextStyle textStyle = labelLarge(composerImpl);
        ThemeColors colors = (ThemeColors) composerImpl.consume(AppTheme.getLocalColors());
        TextStyle textStyle2 = TextStyleJvm.copy_p1EtxEg$default(textStyle, ColorJvm.unbox_impl(((Color) colors.error.getValue())), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
        composerImpl.endReplaceableGroup();
        return textStyle2;
    }

    /** Body text of the ad screen (ItemRowContent): the regular family at bodyTextSize, normal weight. */
    public static TextStyle bodyStyle(Composer composer) {
        // Opens no replaceable group, unlike the methods above.
        ThemeDimensions dimensions = (ThemeDimensions) composer.consume(AppTheme.localDarkColors);
        return TextStyleJvm.new_default(0L, TextUnitKt.pack(4294967296L, dimensions.bodyTextSize), FontWeight.Companion.getNormal(), AppFonts.primaryFamily, 0L, 0L, 16777177);
    }

    /** The ad screen's status and hint lines: the regular family at captionTextSize, normal weight. */
    public static TextStyle smallStyle(Composer composer) {
        // Same as bodyStyle except that it uses captionTextSize.
        ThemeDimensions dimensions = (ThemeDimensions) composer.consume(AppTheme.localDarkColors);
        return TextStyleJvm.new_default(0L, TextUnitKt.pack(4294967296L, dimensions.captionTextSize), FontWeight.Companion.getNormal(), AppFonts.primaryFamily, 0L, 0L, 16777177);
    }

    /** The ad's text with its links (LinkText, which takes the color itself): bodyStyle. */
    public static TextStyle linkStyle(Composer composer) {
        return bodyStyle(composer);
    }
}
