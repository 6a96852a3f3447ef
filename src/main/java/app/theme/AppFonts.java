/*
 * Converts the app's preloaded typefaces into Compose font families once, when the class is first
 * initialized, and publishes four of them as static fields for text styles such as
 * AppTypography's. A field is null whenever its source typeface is null, so readers must tolerate
 * a null family, which leaves a TextStyle's font family unspecified.
 */
package app.theme;

import android.graphics.Typeface;

import androidx.compose.ui.text.font.AndroidTypeface_androidKt;
import androidx.compose.ui.text.font.LoadedFontFamily;

import app.ui2.TypefaceUtils;

public abstract class AppFonts {
    public static final LoadedFontFamily primaryFamily;
    public static final LoadedFontFamily secondaryFamily;
    public static final LoadedFontFamily lightFamily;
    public static final LoadedFontFamily accentFamily;

    static {
        Typeface noneFont = TypefaceUtils.regular;
        // Never assigned, so it stays null; accentFamily falls back to it when the condensed
        // typeface is missing.
        LoadedFontFamily loadedFontFamily = null;
        // Each typeface is read once into a local, so the null check and the conversion see the
        // same value.
        primaryFamily = noneFont != null ? (LoadedFontFamily) AndroidTypeface_androidKt.FontFamily(noneFont) : null;
        Typeface mediumFont = TypefaceUtils.medium;
        secondaryFamily = mediumFont != null ? (LoadedFontFamily) AndroidTypeface_androidKt.FontFamily(mediumFont) : null;
        Typeface boldFont = TypefaceUtils.bold;
        if (boldFont != null) {
            AndroidTypeface_androidKt.FontFamily(boldFont);
        }
        Typeface lightFont = TypefaceUtils.light;
        lightFamily = lightFont != null ? (LoadedFontFamily) AndroidTypeface_androidKt.FontFamily(lightFont) : null;
        Typeface condensedFont = TypefaceUtils.condensed;
        accentFamily = condensedFont != null ? (LoadedFontFamily) AndroidTypeface_androidKt.FontFamily(condensedFont) : loadedFontFamily;
        // The remaining typefaces are converted but not kept.
        Typeface mediumCondensedFont = TypefaceUtils.mediumCondensed;
        if (mediumCondensedFont != null) {
            AndroidTypeface_androidKt.FontFamily(mediumCondensedFont);
        }
        Typeface boldCondensedFont = TypefaceUtils.boldCondensed;
        if (boldCondensedFont != null) {
            AndroidTypeface_androidKt.FontFamily(boldCondensedFont);
        }
        Typeface roadNumbersFont = TypefaceUtils.roadNumbers;
        if (roadNumbersFont != null) {
            AndroidTypeface_androidKt.FontFamily(roadNumbersFont);
        }
    }
}
