/*
 * Holds the app's text styles as ten final TextStyle fields, built once in the constructor, all
 * sharing ThemeLocals.fontFamily and one of three weights. Callers read them through the public
 * fields or the three getters.
 */
package app.theme;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import app.jvm.TextStyleJvm;

public final class AppTypography2 {
    public final TextStyle headlineLarge;
    public final TextStyle bodyLarge;
    public final TextStyle bodyMedium;
    public final TextStyle bodySmall;
    public final TextStyle labelLarge;
    public final TextStyle labelMedium;
    public final TextStyle labelSmall;
    public final TextStyle titleSmall;
    public final TextStyle overline;
    public final TextStyle caption;

    /**
     * Each getter returns the stored field itself; nothing is rebuilt per call.
     */
    public TextStyle getLabelMedium() {
        return this.labelMedium;
    }

    public TextStyle getTitleSmall() {
        return this.titleSmall;
    }

    public TextStyle getBodyLarge() {
        return this.bodyLarge;
    }

    public AppTypography2() {
        // Every style uses this one family, so changing it changes all ten at once.
        FontListFontFamily uIFontFamily = ThemeLocals.fontFamily;
        FontWeight.Companion.getClass();
        // The weights are looked up once and shared; bold, medium and normal are the only three
        // used.
        FontWeight bold = FontWeight.Companion.getBold();
        FontWeight medium = FontWeight.Companion.getMedium();
        FontWeight normal = FontWeight.Companion.getNormal();
        TextStyleJvm.new_default(0L, TextUnitKt.getSp(36), bold, uIFontFamily, 0L, TextUnitKt.getSp(40), 16646105);
        // headlineLarge is 20sp medium with a 20sp line height, so the line height equals the font
        // size.
        this.headlineLarge = TextStyleJvm.new_default(0L, TextUnitKt.getSp(20), medium, uIFontFamily, 0L, TextUnitKt.getSp(20), 16646105);
        // bodyLarge and bodyMedium share the 16sp size and differ in weight (bold against normal)
        // and line height (24sp against 22sp).
        this.bodyLarge = TextStyleJvm.new_default(0L, TextUnitKt.getSp(16), bold, uIFontFamily, 0L, TextUnitKt.getSp(24), 16646105);
        this.bodyMedium = TextStyleJvm.new_default(0L, TextUnitKt.getSp(16), normal, uIFontFamily, 0L, TextUnitKt.getSp(22), 16646105);
        this.bodySmall = TextStyleJvm.new_default(0L, TextUnitKt.getSp(14), normal, uIFontFamily, 0L, TextUnitKt.getSp(20), 16646105);
        // labelLarge sets its 15sp line height below its 16sp size and adds 0.2em letter spacing;
        // labelMedium, labelSmall and overline use 0.5em instead.
        this.labelLarge = TextStyleJvm.new_default(0L, TextUnitKt.getSp(16), normal, uIFontFamily, TextUnitKt.getEm(0.2d), TextUnitKt.getSp(15), 16645977);
        this.labelMedium = TextStyleJvm.new_default(0L, TextUnitKt.getSp(16), bold, uIFontFamily, TextUnitKt.getEm(0.5d), TextUnitKt.getSp(24), 16645977);
        this.labelSmall = TextStyleJvm.new_default(0L, TextUnitKt.getSp(12), medium, uIFontFamily, TextUnitKt.getEm(0.5d), TextUnitKt.getSp(16), 16645977);
        this.titleSmall = TextStyleJvm.new_default(0L, TextUnitKt.getSp(12), normal, uIFontFamily, 0L, TextUnitKt.getSp(16), 16646105);
        this.overline = TextStyleJvm.new_default(0L, TextUnitKt.getSp(12), medium, uIFontFamily, TextUnitKt.getEm(0.5d), TextUnitKt.getSp(12), 16645977);
        // caption sets only size and weight, passing 0L for both letter spacing and line height.
        this.caption = TextStyleJvm.new_default(0L, TextUnitKt.getSp(16), normal, uIFontFamily, 0L, 0L, 16777177);
    }
}
