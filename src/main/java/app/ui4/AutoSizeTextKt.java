/*
 * Renders text through the Material Text composable at a font size read from remembered state, and
 * hands that state to an AutoSizeLayoutCallback that Text calls after each layout. autoSizeText
 * first fills in defaulted arguments: a 6.sp minimum, bodyMedium from the theme typography, start
 * alignment, clip overflow and unlimited lines. It then chooses a color, merges every override
 * into one TextStyle, and rejects a merged size below the minimum. Three remembered states are
 * shared with the callback: the current size, a boolean that starts false and an int that starts
 * at 0. Finally it registers AutoSizeTextLambda, so a restart calls autoSizeText again with the
 * resolved arguments.
 */
package app.ui4;

import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function1;
import app.theme.AppTypography2;
import app.theme.ThemeLocals;
import app.jvm.ColorCompanionJvm;
import app.jvm.ColorJvm;
import app.jvm.TextKtJvm;
import app.jvm.TextOverflowCompanionJvm;
import app.jvm.TextStyleJvm;
import app.jvm.TextUnitKtJvm;
import app.jvm.TextAlignCompanionJvm;
import app.jvm.TextUnitCompanionJvm;
import app.jvm.TextUnitJvm;
import app.jvm.SpanStyleJvm;

public abstract class AutoSizeTextKt {
    /**
     * flags and flags1 hold one 3-bit slot per parameter, with bit 0 of flags kept apart: text
     * sits at 0xe, modifier at 0x70 and so on, and flags1 starts again at textAlign. defaultFlags
     * has one bit per parameter, from 0x1 for text to 0x40000 for onTextLayout, and a set bit
     * means the caller omitted that argument.
     */
    public static final void autoSizeText(String text, Modifier modifier, long color, long fontSize, long minFontSize,
            FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing,
            TextDecoration textDecoration, int textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, TextStyle textStyle, float stepGranularity, Function1 onTextLayout, Composer mc, int flags,
            int flags1, int defaultFlags) {
        ComposerImpl composerImpl = (ComposerImpl) mc;
        composerImpl.startRestartGroup(-1558120494);
        int dirty;
        // Each slot ends as 4 when the composer reports the value changed, 2 when it is unchanged,
        // or 6 when the parameter is defaulted. A slot the caller already filled is kept. For
        // modifier (slot 0x70) that gives 32, 16 or 0x30.
        if ((defaultFlags & 1) != 0) {
            dirty = flags | 6;
        } else if ((flags & 0xe) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        int modifierDefault = defaultFlags & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((flags & 0x70) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        int colorDefault = defaultFlags & 4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        } else if ((flags & 0x380) == 0) {
            dirty |= composerImpl.changed(color) ? 256 : 128;
        }
        int fontSizeDefault = defaultFlags & 8;
        if (fontSizeDefault != 0) {
            dirty |= 0xc00;
        } else if ((flags & 0x1c00) == 0) {
            dirty |= composerImpl.changed(fontSize) ? 2048 : 1024;
        }
        int minFontSizeDefault = defaultFlags & 0x10;
        if (minFontSizeDefault != 0) {
            dirty |= 0x6000;
        } else if ((flags & 0xe000) == 0) {
            dirty |= composerImpl.changed(minFontSize) ? 16384 : 8192;
        }
        int fontStyleDefault = defaultFlags & 0x20;
        if (fontStyleDefault != 0) {
            dirty |= 0x30000;
        } else if ((flags & 0x70000) == 0) {
            dirty |= composerImpl.changed(fontStyle) ? 131072 : 65536;
        }
        int fontWeightDefault = defaultFlags & 0x40;
        if (fontWeightDefault != 0) {
            dirty |= 0x180000;
        } else if ((flags & 0x380000) == 0) {
            dirty |= composerImpl.changed(fontWeight) ? 1048576 : 524288;
        }
        int fontFamilyDefault = defaultFlags & 0x80;
        if (fontFamilyDefault != 0) {
            dirty |= 0xc00000;
        } else if ((flags & 0x1c00000) == 0) {
            dirty |= composerImpl.changed(fontFamily) ? 8388608 : 4194304;
        }
        int letterSpacingDefault = defaultFlags & 0x100;
        if (letterSpacingDefault != 0) {
            dirty |= 0x6000000;
        } else if ((flags & 0xe000000) == 0) {
            dirty |= composerImpl.changed(letterSpacing) ? 67108864 : 33554432;
        }
        int textDecorationDefault = defaultFlags & 0x200;
        if (textDecorationDefault != 0) {
            dirty |= 0x30000000;
        } else if ((0x70000000 & flags) == 0) {
            dirty |= composerImpl.changed(textDecoration) ? 536870912 : 268435456;
        }
        // textAlign and textStyle get no static value of 6. When defaulted they read as unchanged
        // (2, and 524288 for textStyle) because their defaults are only computed further down.
        int dirty1;
        if ((flags1 & 0xe) == 0) {
            dirty1 = flags1 | ((defaultFlags & 0x400) == 0 && composerImpl.changed(textAlign) ? 4 : 2);
        } else {
            dirty1 = flags1;
        }
        int lineHeightDefault = defaultFlags & 0x800;
        if (lineHeightDefault != 0) {
            dirty1 |= 0x30;
        } else if ((flags1 & 0x70) == 0) {
            dirty1 |= composerImpl.changed(lineHeight) ? 32 : 16;
        }
        int overflowDefault = defaultFlags & 0x1000;
        if (overflowDefault != 0) {
            dirty1 |= 0x180;
        } else if ((flags1 & 0x380) == 0) {
            dirty1 |= composerImpl.changed(overflow) ? 256 : 128;
        }
        int softWrapDefault = defaultFlags & 0x2000;
        if (softWrapDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((flags1 & 0x1c00) == 0) {
            dirty1 |= composerImpl.changed(softWrap) ? 2048 : 1024;
        }
        int maxLinesDefault = defaultFlags & 0x4000;
        if (maxLinesDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((flags1 & 0xe000) == 0) {
            dirty1 |= composerImpl.changed(maxLines) ? 16384 : 8192;
        }
        int minLinesDefault = defaultFlags & 0x8000;
        if (minLinesDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((flags1 & 0x70000) == 0) {
            dirty1 |= composerImpl.changed(minLines) ? 131072 : 65536;
        }
        if ((flags1 & 0x380000) == 0) {
            dirty1 |= (defaultFlags & 0x10000) == 0 && composerImpl.changed(textStyle) ? 1048576 : 524288;
        }
        if ((defaultFlags & 0x20000) != 0) {
            dirty1 |= 12582912;
        } else if ((flags1 & 0x1c00000) == 0) {
            dirty1 |= composerImpl.changed(stepGranularity) ? 8388608 : 4194304;
        }
        int onTextLayoutDefault = defaultFlags & 0x40000;
        if (onTextLayoutDefault != 0) {
            dirty1 |= 0x6000000;
        } else if ((flags1 & 0xe000000) == 0) {
            dirty1 |= composerImpl.changedInstance(onTextLayout) ? 67108864 : 33554432;
        }
        Modifier currentModifier;
        FontStyle currentFontStyle;
        FontWeight currentFontWeight;
        FontFamily currentFontFamily;
        TextDecoration currentTextDecoration;
        TextStyle currentTextStyle;
        Function1 currentOnTextLayout;
        // The masks keep bit 0 and the low two bits of each slot. The whole body is skipped only
        // when the force bit is clear, every slot reads 2 or 6, and the composer allows skipping.
        // A single changed argument, such as text reading 4, forces the full path.
        if ((dirty & 0x5b6db6db) == 306783378 && (0xb6db6db & dirty1) == 38347922 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            currentModifier = modifier;
            currentFontStyle = fontStyle;
            currentFontWeight = fontWeight;
            currentFontFamily = fontFamily;
            currentTextDecoration = textDecoration;
            currentTextStyle = textStyle;
            currentOnTextLayout = onTextLayout;
        } else {
            composerImpl.startDefaults();
            // When bit 0 of flags is set and the composer's defaults are still valid, the defaults
            // group is skipped and the incoming arguments are taken as already resolved. The
            // textAlign and textStyle slots are still cleared when those two were defaulted,
            // matching the fresh-defaults path below.
            if ((flags & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaultFlags & 0x400) != 0) {
                    dirty1 &= ~0xe;
                }
                dirty1 = (defaultFlags & 0x10000) != 0 ? dirty1 & ~0x380000 : dirty1;
                currentModifier = modifier;
                currentFontWeight = fontWeight;
                currentFontFamily = fontFamily;
                currentTextDecoration = textDecoration;
                currentTextStyle = textStyle;
                currentOnTextLayout = onTextLayout;
                currentFontStyle = fontStyle;
            } else {
                // This is the first pass, or the defaults are invalid: each omitted argument gets
                // its default here, and the value the caller passed is ignored.
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                } else {
                    currentModifier = modifier;
                }
                if (colorDefault != 0) {
                    color = ColorCompanionJvm.getUnspecified_0d7_KjU();
                }
                if (fontSizeDefault != 0) {
                    fontSize = TextUnitCompanionJvm.getUnspecified_XSAIIZE();
                }
                // With no explicit minimum, text may shrink down to 6.sp.
                minFontSize = minFontSizeDefault != 0 ? TextUnitKt.getSp(6) : minFontSize;
                // currentTextDecoration starts as null, and the passed decoration replaces it only
                // when the caller supplied one.
                currentTextDecoration = null;
                currentFontStyle = fontStyleDefault != 0 ? null : fontStyle;
                currentFontWeight = fontWeightDefault != 0 ? null : fontWeight;
                currentFontFamily = fontFamilyDefault != 0 ? null : fontFamily;
                if (letterSpacingDefault != 0) {
                    letterSpacing = TextUnitCompanionJvm.getUnspecified_XSAIIZE();
                }
                if (textDecorationDefault == 0) {
                    currentTextDecoration = textDecoration;
                }
                // Clearing the textAlign slot to 0 leaves Text to compare the computed default
                // itself, instead of trusting a slot that described the omitted argument.
                if ((defaultFlags & 0x400) != 0) {
                    textAlign = TextAlignCompanionJvm.getStart_e0LSkKk();
                    dirty1 &= ~0xe;
                }
                if (lineHeightDefault != 0) {
                    lineHeight = TextUnitCompanionJvm.getUnspecified_XSAIIZE();
                }
                if (overflowDefault != 0) {
                    overflow = TextOverflowCompanionJvm.getClip_gIe3tQ8();
                }
                if (softWrapDefault != 0) {
                    softWrap = true;
                }
                if (maxLinesDefault != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                if (minLinesDefault != 0) {
                    minLines = 1;
                }
                // The default style comes from ThemeLocals.localTypography2, so it follows the
                // current theme, and its slot is cleared for the same reason as textAlign.
                if ((defaultFlags & 0x10000) != 0) {
                    currentTextStyle = ((AppTypography2) composerImpl.consume(ThemeLocals.localTypography2)).bodyMedium;
                    dirty1 &= ~0x380000;
                } else {
                    currentTextStyle = textStyle;
                }
                if (onTextLayoutDefault != 0) {
                    currentOnTextLayout = EmptyTextLayoutCallback.INSTANCE;
                } else {
                    currentOnTextLayout = onTextLayout;
                }
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceableGroup(-118724446);
            long unspecifiedColor = ColorCompanionJvm.getUnspecified_0d7_KjU();
            long textColor;
            if (color != unspecifiedColor) {
                textColor = color;
            } else {
                // Fall back to the style's color, then to the ambient content color.
                composerImpl.startReplaceableGroup(-118724419);
                textColor = TextStyleJvm.getColor_0d7_KjU(currentTextStyle);
                if (textColor == unspecifiedColor) {
                    textColor = ColorJvm.unbox_impl(((Color) composerImpl.consume(ContentColorKt.getLocalContentColor())));
                }
                composerImpl.endReplaceableGroup();
            }
            composerImpl.endReplaceableGroup();
            // Explicit arguments are laid over currentTextStyle. The null entries and the
            // unspecified color, size, spacing and line-height values leave the style's own values
            // in place, so an unspecified fontSize keeps, for example, bodyMedium's size.
            TextStyle mergedStyle = TextStyleJvm.merge_dA7vx0o$default(currentTextStyle, textColor, fontSize, currentFontWeight, currentFontStyle, null, currentFontFamily, null, letterSpacing, null, null, null, 0L, currentTextDecoration, null, null, textAlign, 0, lineHeight, null, null, 0, 0, null, null, 16609104, null);
            // fontSizeValue is the raw float of the merged size with no unit attached; it is what
            // the layout callback and the remembered size start from.
            long mergedFontSize = SpanStyleJvm.getFontSize_XSAIIZE(mergedStyle.getSpanStyle$ui_text_release());
            float fontSizeValue = TextUnitJvm.getValue_impl(mergedFontSize);
            // The arithmetic check on the two units runs before their raw floats are compared,
            // because the floats alone do not carry the unit type.
            TextUnitKtJvm.checkArithmetic_NB67dxo(mergedFontSize, minFontSize);
            // Throws when the merged size is below the minimum. For example, fontSize 4.sp with
            // the default 6.sp minimum throws IllegalStateException, while 16.sp passes.
            if (java.lang.Float.compare(TextUnitJvm.getValue_impl(mergedFontSize), TextUnitJvm.getValue_impl(minFontSize)) < 0) {
                throw new IllegalStateException("minFontSize must be greater than or equal to fontSize");
            }
            // The remembered states below are recreated whenever stepGranularity changes.
            composerImpl.startReplaceableGroup(-118723862);
            // A stepGranularity slot reading 8388608 (value 4 in that slot) means the granularity
            // changed, and then all three states below are replaced with fresh ones. Otherwise
            // each state is created once and then reused.
            int stepGranularityChanged = dirty1 & 0x1c00000;
            boolean fontSizeInvalid = stepGranularityChanged == 8388608;
            Object rememberedFontSize = composerImpl.rememberedValue();
            if (!fontSizeInvalid) {
                if (rememberedFontSize == Composer.Companion.getEmpty()) {
                    // The first size is the smaller of granularity and font size. Granularity 0.1
                    // with a 16sp font starts at 0.1, and granularity 20 with 16sp starts at 16.
                    rememberedFontSize = PrimitiveSnapshotStateKt.mutableFloatStateOf(Math.min(stepGranularity, fontSizeValue));
                    composerImpl.updateRememberedValue(rememberedFontSize);
                }
            } else {
                rememberedFontSize = PrimitiveSnapshotStateKt.mutableFloatStateOf(Math.min(stepGranularity, fontSizeValue));
                composerImpl.updateRememberedValue(rememberedFontSize);
            }
            MutableFloatState tempFontSize = (MutableFloatState) rememberedFontSize;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-118723755);
            boolean readyInvalid = stepGranularityChanged == 8388608;
            Object rememberedReady = composerImpl.rememberedValue();
            if (!readyInvalid) {
                if (rememberedReady == Composer.Companion.getEmpty()) {
                    // Structural equality means that writing the same boolean again does not
                    // invalidate readers.
                    rememberedReady = SnapshotStateKt.mutableStateOf(java.lang.Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    composerImpl.updateRememberedValue(rememberedReady);
                }
            } else {
                rememberedReady = SnapshotStateKt.mutableStateOf(java.lang.Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedReady);
            }
            MutableState readyToDraw = (MutableState) rememberedReady;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-118723681);
            boolean overflowInvalid = stepGranularityChanged == 8388608;
            Object rememberedOverflow = composerImpl.rememberedValue();
            if (!overflowInvalid) {
                if (rememberedOverflow == Composer.Companion.getEmpty()) {
                    rememberedOverflow = SnapshotIntStateKt.mutableIntStateOf(0);
                    composerImpl.updateRememberedValue(rememberedOverflow);
                }
            } else {
                rememberedOverflow = SnapshotIntStateKt.mutableIntStateOf(0);
                composerImpl.updateRememberedValue(rememberedOverflow);
            }
            MutableIntState overflowState = (MutableIntState) rememberedOverflow;
            composerImpl.endReplaceableGroup();
            // FieldAction.drawContent is attached through drawWithContent to the caller's
            // modifier, so it runs whenever the text is drawn.
            Modifier drawModifier = DrawModifierKt.drawWithContent(currentModifier, FieldAction.drawContent);
            // 4294967296L is the packed sp unit type.
            long tempFontSizeSp = TextUnitKt.pack(4294967296L, ((SnapshotMutableFloatStateImpl) tempFontSize).getFloatValue());
            composerImpl.startReplaceableGroup(-118723394);
            // The callback is rebuilt when a state object, the raw font size, the minFontSize slot
            // (16384, value 4 at 0xe000) or the onTextLayout slot (67108864) changed. The operator
            // is the non-short-circuit | so that every changed() call runs on every pass and the
            // composer's stored comparisons stay in step.
            boolean layoutInvalid = composerImpl.changed(readyToDraw) | composerImpl.changed(tempFontSize)
                    | (dirty & 0xe000) == 16384 | composerImpl.changed(overflowState) | composerImpl.changed(fontSizeValue)
                    | (dirty1 & 0xe000000) == 67108864;
            Object rememberedOnTextLayout = composerImpl.rememberedValue();
            if (layoutInvalid || rememberedOnTextLayout == Composer.Companion.getEmpty()) {
                rememberedOnTextLayout = new AutoSizeLayoutCallback(minFontSize, fontSizeValue, currentOnTextLayout,
                        readyToDraw, tempFontSize, overflowState);
                composerImpl.updateRememberedValue(rememberedOnTextLayout);
            }
            Function1 layoutCallback = (Function1) rememberedOnTextLayout;
            composerImpl.endReplaceableGroup();
            // Shifting dirty1 right by one slot lines up overflow, softWrap, maxLines and minLines
            // with the slots Text expects in its second flag word. The text slot passes through as
            // dirty & 0xe. Color goes as 0L because the chosen color already sits in mergedStyle,
            // and the remembered size is passed as the explicit fontSize.
            int shifted = dirty1 >> 3;
            TextKtJvm.Text__4IGK_g(text, drawModifier, 0L, tempFontSizeSp, null, null, null, 0L, null, null, 0L, overflow, softWrap, maxLines, minLines, layoutCallback, mergedStyle, composerImpl, dirty & 0xe, shifted & 0x70 | shifted & 0x380 | shifted & 0x1c00 | shifted & 0xe000, 2036);
        }
        // The scope is null when nothing in this call needs a restart. Otherwise the lambda
        // captures the resolved values together with the original flag words, and a restart feeds
        // them back into autoSizeText.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new AutoSizeTextLambda(text, currentModifier, color, fontSize, minFontSize,
                    currentFontStyle, currentFontWeight, currentFontFamily, letterSpacing, currentTextDecoration,
                    textAlign, lineHeight, overflow, softWrap, maxLines, minLines, currentTextStyle, stepGranularity,
                    currentOnTextLayout, flags, flags1, defaultFlags));
        }
    }
}
