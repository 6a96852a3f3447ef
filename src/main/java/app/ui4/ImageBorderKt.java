/*
 * Renders an ImageVector or an Android Bitmap inside a rectangular border. The border's width
 * comes from the list_divider dimension and its color from the theme's onError color. Each
 * argument's change state is packed into dirty, and the call skips only when nothing changed and
 * the bitmap is left at its default. Otherwise it applies defaults, remembers a padded and
 * bordered frame modifier, and runs one of two image branches. Each branch sizes the image by the
 * vector's default aspect ratio or the bitmap's pixel ratio. A restart scope then records the
 * resolved arguments.
 */
package app.ui4;

import ad_edit.ui.ClickAction;
import android.graphics.Bitmap;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.BorderStrokeKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.resources2.Dimens;
import app.theme.AppTheme;
import app.theme.ThemeColors;
import app.jvm.PaddingKtJvm;
import app.jvm.ColorJvm;
import kotlin.jvm.functions.Function0;
import app.jvm.ClickableKtJvm;
import app.jvm.ImageKtJvm;
import app.jvm.BorderStrokeKtJvm;
import app.jvm.ImageVectorJvm;

public abstract class ImageBorderKt {
    /**
     * The defaults bits 1, 2, 4, 8, 16 and 32 mark modifier, bitmap, isVector, imageVector,
     * paddingValues and onClick as omitted, and changed carries the caller's change state for each
     * one.
     */
    public static final void bordered(Modifier modifier, Bitmap bitmap, boolean isVector, ImageVector imageVector, PaddingValues paddingValues, Function0 onClick, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-403079353);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 14) == 0) {
            currentModifier = modifier;
            // Records 4 when the modifier differs from the last composition and 2 when it is the
            // same; the frame key check below reads this back as (14 & dirty) == 4.
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int bitmapDefault = defaults & 2;
        if (bitmapDefault != 0) {
            dirty |= 16;
        }
        int isVectorDefault = defaults & 4;
        if (isVectorDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            // Likewise isVector records 256 or 128, imageVector 2048 or 1024, padding 16384 or
            // 8192, and onClick 131072 or 65536, with onClick compared by instance.
            dirty |= composerImpl.changed(isVector) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.changed(imageVector) ? 2048 : 1024;
        }
        int paddingDefault = defaults & 16;
        PaddingValues currentPadding;
        if (paddingDefault != 0) {
            dirty |= 24576;
            currentPadding = paddingValues;
        } else if ((changed & 57344) == 0) {
            currentPadding = paddingValues;
            dirty |= composerImpl.changed(paddingValues) ? 16384 : 8192;
        } else {
            currentPadding = paddingValues;
        }
        int onClickDefault = defaults & 32;
        Function0 currentOnClick;
        if (onClickDefault != 0) {
            dirty |= 196608;
            currentOnClick = onClick;
        } else {
            currentOnClick = onClick;
            if ((changed & 458752) == 0) {
                dirty |= composerImpl.changedInstance(onClick) ? 131072 : 65536;
            }
        }
        Bitmap currentBitmap;
        // Skipping is only possible while the bitmap argument is left at its default
        if (bitmapDefault == 2 && (374491 & dirty) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            currentBitmap = bitmap;
        } else {
            // Defaults are resolved only when not skipping: Modifier.Companion, a null bitmap,
            // isVector false, the library's default PaddingValues and a null onClick.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            currentBitmap = bitmapDefault != 0 ? null : bitmap;
            if (isVectorDefault != 0) {
                isVector = false;
            }
            if (paddingDefault != 0) {
                currentPadding = PaddingKtJvm.PaddingValues_YgX7TsA$default(0.0f, 0.0f, 3, null);
            }
            if (onClickDefault != 0) {
                currentOnClick = null;
            }
            float dividerWidth = PrimitiveResources_androidKt.dimensionResource(Dimens.list_divider, composerImpl, 0);
            long borderColor = ColorJvm.unbox_impl(((Color) ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).onError.getValue()));
            composerImpl.startReplaceableGroup(1598300806);
            Object rememberedStroke = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Remembered with no keys, so the stroke is built once from the first composition's
            // divider width and color.
            if (rememberedStroke == empty) {
                rememberedStroke = BorderStrokeKtJvm.BorderStroke_cXLIe8U(dividerWidth, borderColor);
                composerImpl.updateRememberedValue(rememberedStroke);
            }
            BorderStroke borderStroke = (BorderStroke) rememberedStroke;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(1598300890);
            // The frame is rebuilt only when the modifier or the padding was recorded as changed
            // (4 or 16384).
            boolean frameKeysChanged = (14 & dirty) == 4 || (57344 & dirty) == 16384;
            Object rememberedFrame = composerImpl.rememberedValue();
            if (frameKeysChanged || rememberedFrame == empty) {
                Modifier paddedModifier = PaddingKt.padding(Modifier.Companion, currentPadding);
                // The chain is outer padding, then the border, then inner padding equal to the
                // divider width so the image does not cover the stroke drawn inside the border's
                // bounds, then the caller's modifier. With 8 dp padding and a 1 dp divider, the
                // border starts 8 dp in and the image 9 dp in.
                rememberedFrame = PaddingKtJvm.padding_3ABfNKs(BorderKt.border(paddedModifier, borderStroke, RectangleShapeKt.getRectangleShape()), dividerWidth).then(currentModifier);
                composerImpl.updateRememberedValue(rememberedFrame);
            }
            Modifier frameModifier = (Modifier) rememberedFrame;
            composerImpl.endReplaceableGroup();
            // The vector branch attaches no click handling; onClick is used only in the bitmap
            // branch.
            if (isVector) {
                composerImpl.startReplaceableGroup(1598301057);
                composerImpl.startReplaceableGroup(1598301078);
                boolean vectorChanged = (dirty & 7168) == 2048;
                Object rememberedRatio = composerImpl.rememberedValue();
                if (vectorChanged || rememberedRatio == empty) {
                    // A 24 by 12 dp vector gives 2.0. The ratio is recomputed only when
                    // imageVector was recorded as changed (2048), and imageVector must be non-null
                    // here.
                    rememberedRatio = Float.valueOf(ImageVectorJvm.getDefaultWidth_D9Ej5fM(imageVector) / ImageVectorJvm.getDefaultHeight_D9Ej5fM(imageVector));
                    composerImpl.updateRememberedValue(rememberedRatio);
                }
                float vectorRatio = ((Number) rememberedRatio).floatValue();
                composerImpl.endReplaceableGroup();
                // Shifting right by 9 moves imageVector's 1024 or 2048 flag down to 2 or 4, the
                // slot of Image's first argument.
                ImageKt.Image(imageVector, null, AspectRatioKt.aspectRatio(frameModifier, vectorRatio, false), null, null, 1.0f, null, composerImpl, ((dirty >> 9) & 14) | 48, 120);
                composerImpl.endReplaceableGroup();
            } else {
                composerImpl.startReplaceableGroup(1598301300);
                // A null bitmap draws nothing at all, not even the border, because the frame
                // modifier is attached only to an Image.
                if (currentBitmap != null) {
                    composerImpl.startReplaceableGroup(-162601155);
                    boolean bitmapChanged = composerImpl.changed(currentBitmap);
                    Object rememberedImage = composerImpl.rememberedValue();
                    if (bitmapChanged || rememberedImage == empty) {
                        rememberedImage = new AndroidImageBitmap(currentBitmap);
                        composerImpl.updateRememberedValue(rememberedImage);
                    }
                    AndroidImageBitmap androidImageBitmap = (AndroidImageBitmap) rememberedImage;
                    composerImpl.endReplaceableGroup();
                    composerImpl.startReplaceableGroup(-162601097);
                    boolean imageChanged = composerImpl.changed(androidImageBitmap);
                    Object rememberedBitmapRatio = composerImpl.rememberedValue();
                    if (imageChanged || rememberedBitmapRatio == empty) {
                        // The width is cast to float before dividing, so 1920 by 1080 gives about
                        // 1.78 instead of 1. A zero height gives Infinity, or NaN for 0 by 0.
                        rememberedBitmapRatio = Float.valueOf((float) androidImageBitmap.getBitmap$ui_graphics_release().getWidth() / androidImageBitmap.getBitmap$ui_graphics_release().getHeight());
                        composerImpl.updateRememberedValue(rememberedBitmapRatio);
                    }
                    float bitmapRatio = ((Number) rememberedBitmapRatio).floatValue();
                    composerImpl.endReplaceableGroup();
                    composerImpl.startReplaceableGroup(-162601018);
                    boolean onClickChanged = (dirty & 458752) == 131072;
                    // The keys are the frame, onClick's recorded change and the ratio; the
                    // non-short-circuit | keeps both changed() calls running every time.
                    boolean imageKeysChanged = composerImpl.changed(frameModifier) | onClickChanged | composerImpl.changed(bitmapRatio);
                    Object rememberedImageModifier = composerImpl.rememberedValue();
                    if (imageKeysChanged || rememberedImageModifier == empty) {
                        Modifier clickableModifier;
                        if (currentOnClick != null) {
                            // The image becomes clickable only when onClick is non-null.
                            clickableModifier = ClickableKtJvm.clickable_XHw0xAI$default(frameModifier, true, null, null, new ClickAction(currentOnClick, 1), 7, null);
                        } else {
                            clickableModifier = frameModifier;
                        }
                        rememberedImageModifier = AspectRatioKt.aspectRatio(clickableModifier, bitmapRatio, false);
                        composerImpl.updateRememberedValue(rememberedImageModifier);
                    }
                    Modifier imageModifier = (Modifier) rememberedImageModifier;
                    composerImpl.endReplaceableGroup();
                    ImageKtJvm.Image_5h_nEew(androidImageBitmap, null, imageModifier, null, null, 1.0f, null, 0, composerImpl, 56, 248);
                }
                composerImpl.endReplaceableGroup();
            }
        }
        // If a recompose scope is returned, it is given a ComposeLambdaWrapper built from the
        // resolved arguments plus the original changed and defaults values.
        RecomposeScopeImpl recomposeScope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ComposeLambdaWrapper(currentModifier, currentBitmap, isVector, imageVector, currentPadding, currentOnClick, changed, defaults));
        }
    }
}
