/*
 * Renders text through TextKtJvm.Text__4IGK_g using a font family taken from the argument, else
 * from the style, else AppFonts.primaryFamily, and kept in snapshot state. StyledText folds each
 * argument into the three-bit change fields of $dirty3 and $dirty2, skips the body when the mask
 * check says nothing changed, and otherwise fills omitted arguments with defaults. It then
 * remembers the resolved family, a state holding that family, three boolean states and an int
 * state, all rebuilt when text changes. The family state reaches TextLayoutLambda and the boolean
 * state mutableState3 reaches the draw callback. The final Text call reads the family from the
 * state.
 */
package app.ui4;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotIntStateKt;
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
import app.theme.AppFonts;
import app.ui3.FocusStateSetterLambda;
import kotlin.jvm.functions.Function1;
import app.jvm.ColorCompanionJvm;
import app.jvm.TextKtJvm;
import app.jvm.TextOverflowCompanionJvm;
import app.jvm.TextUnitCompanionJvm;

public abstract class StyledTextKt {
    /**
     * Each argument has a three-bit field in changed (the first ten) or changed2 (the rest), and a
     * defaults bit 1<<i set when argument i was omitted. Bit 0 of changed forces re-running the
     * default logic.
     */
    public static final void StyledText(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle customTextStyle, Composer composer, int changed, int changed2, int defaults) {
        int $dirty2;
        boolean hasDefault;
        TextStyle customTextStyle2;
        TextAlign textAlign3;
        TextDecoration textDecoration2;
        FontStyle fontStyle2;
        Modifier modifier3;
        FontWeight fontWeight3;
        FontFamily fontFamily2;
        // Every composer call below goes through ComposerImpl, so the cast fails on any other
        // Composer implementation.
        ComposerImpl jc = (ComposerImpl) composer;
        jc.startRestartGroup(-1122158430);
        int $dirty3 = changed;
        // For each argument an omitted value marks its field 6, otherwise a caller field of 0 is
        // resolved with changed(): 4 when different, 2 when the same. For example, an omitted
        // fontSize sets 3072, which is 6 shifted into the 7168 field.
        if ((defaults & 1) != 0) {
            $dirty3 |= 6;
        } else if ((changed & 14) == 0) {
            $dirty3 |= jc.changed(text) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            $dirty3 |= 48;
        } else if ((changed & 112) == 0) {
            $dirty3 |= jc.changed(modifier) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            $dirty3 |= 384;
        } else if ((changed & 896) == 0) {
            hasDefault = jc.changed(color);
            $dirty3 |= hasDefault ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            $dirty3 |= 3072;
        } else if ((changed & 7168) == 0) {
            $dirty3 |= jc.changed(fontSize) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            $dirty3 |= 24576;
        } else if ((changed & 57344) == 0) {
            hasDefault = jc.changed(fontStyle);
            $dirty3 |= hasDefault ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            $dirty3 |= 196608;
        } else if ((changed & 458752) == 0) {
            hasDefault = jc.changed(fontWeight);
            $dirty3 |= hasDefault ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            $dirty3 |= 1572864;
        } else if ((changed & 3670016) == 0) {
            $dirty3 |= jc.changed(fontFamily) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            $dirty3 |= 12582912;
        } else if ((changed & 29360128) == 0) {
            $dirty3 |= jc.changed(letterSpacing) ? 8388608 : 4194304;
        }
        if ((defaults & 256) != 0) {
            $dirty3 |= 100663296;
        } else if ((234881024 & changed) == 0) {
            $dirty3 |= jc.changed(textDecoration) ? 67108864 : 33554432;
        }
        if ((defaults & 512) != 0) {
            $dirty3 |= 805306368;
        } else if ((changed & 1879048192) == 0) {
            $dirty3 |= jc.changed(textAlign) ? 536870912 : 268435456;
        }
        if ((defaults & 1024) != 0) {
            // $dirty2 starts from changed2 on every branch, with the lineHeight field filled in
            // the same way as above.
            $dirty2 = changed2 | 6;
        } else if ((changed2 & 14) == 0) {
            hasDefault = jc.changed(lineHeight);
            $dirty2 = changed2 | (hasDefault ? 4 : 2);
        } else {
            $dirty2 = changed2;
        }
        if ((defaults & 2048) != 0) {
            $dirty2 |= 48;
        } else if ((changed2 & 112) == 0) {
            hasDefault = jc.changed(overflow);
            $dirty2 |= hasDefault ? 32 : 16;
        }
        if ((defaults & 4096) != 0) {
            $dirty2 |= 384;
        } else if ((changed2 & 896) == 0) {
            hasDefault = jc.changed(softWrap);
            $dirty2 |= hasDefault ? 256 : 128;
        }
        if ((defaults & 8192) != 0) {
            $dirty2 |= 3072;
        } else if ((changed2 & 7168) == 0) {
            $dirty2 |= jc.changed(maxLines) ? 2048 : 1024;
        }
        if ((defaults & 16384) != 0) {
            $dirty2 |= 24576;
        } else if ((changed2 & 57344) == 0) {
            $dirty2 |= jc.changed(minLines) ? 16384 : 8192;
        }
        if ((changed2 & 458752) == 0) {
            // An omitted style is marked 65536, the unchanged value, rather than 6. The field is
            // cleared later when the style is read from LocalTextStyle.
            $dirty2 |= (defaults & 32768) == 0 && jc.changed(customTextStyle) ? 131072 : 65536;
        }
        // Skip recomposition when no parameter changed
        if (($dirty3 & 1533916891) == 306783378 && ($dirty2 & 374491) == 74898 && jc.getSkipping()) {
            // Skipping keeps the previous output, and the locals are filled with the incoming
            // arguments so the restart lambda below replays the same call.
            jc.skipToGroupEnd();
            modifier3 = modifier;
            fontStyle2 = fontStyle;
            fontWeight3 = fontWeight;
            fontFamily2 = fontFamily;
            textDecoration2 = textDecoration;
            textAlign3 = textAlign;
            customTextStyle2 = customTextStyle;
        } else {
            jc.startDefaults();
            // With bit 0 set and defaults still valid, the values passed in by the restart lambda
            // are already resolved, so the default logic is skipped.
            if ((changed & 1) != 0 && !jc.getDefaultsInvalid()) {
                jc.skipToGroupEnd();
                if ((defaults & 32768) != 0) {
                    // -458753 clears the style's field to 0, so Text compares a style taken from
                    // LocalTextStyle itself instead of trusting an unchanged mark.
                    $dirty2 &= -458753;
                }
                modifier3 = modifier;
                fontStyle2 = fontStyle;
                fontWeight3 = fontWeight;
                textDecoration2 = textDecoration;
                textAlign3 = textAlign;
                customTextStyle2 = customTextStyle;
                fontFamily2 = fontFamily;
            } else {
                // Apply default values for omitted parameters
                modifier3 = (defaults & 2) != 0 ? Modifier.Companion : modifier;
                if ((defaults & 4) != 0) {
                    color = ColorCompanionJvm.getUnspecified_0d7_KjU();
                }
                if ((defaults & 8) != 0) {
                    fontSize = TextUnitCompanionJvm.getUnspecified_XSAIIZE();
                }
                fontStyle2 = (defaults & 16) != 0 ? null : fontStyle;
                fontWeight3 = (defaults & 32) != 0 ? null : fontWeight;
                fontFamily2 = (defaults & 64) != 0 ? null : fontFamily;
                if ((defaults & 128) != 0) {
                    letterSpacing = TextUnitCompanionJvm.getUnspecified_XSAIIZE();
                }
                textDecoration2 = (defaults & 256) != 0 ? null : textDecoration;
                textAlign3 = (defaults & 512) != 0 ? null : textAlign;
                if ((defaults & 1024) != 0) {
                    lineHeight = TextUnitCompanionJvm.getUnspecified_XSAIIZE();
                }
                if ((defaults & 2048) != 0) {
                    overflow = TextOverflowCompanionJvm.getClip_gIe3tQ8();
                }
                if ((defaults & 4096) != 0) {
                    softWrap = true;
                }
                if ((defaults & 8192) != 0) {
                    // Integer.MAX_VALUE leaves the line count unlimited, and minLines 1 sets no
                    // minimum height.
                    maxLines = Integer.MAX_VALUE;
                }
                if ((defaults & 16384) != 0) {
                    minLines = 1;
                }
                if ((defaults & 32768) != 0) {
                    // The omitted style becomes whatever LocalTextStyle provides at this point in
                    // the tree.
                    customTextStyle2 = (TextStyle) jc.consume(TextKt.getLocalTextStyle());
                    $dirty2 &= -458753;
                } else {
                    customTextStyle2 = customTextStyle;
                }
            }
            jc.endDefaults();
            jc.startReplaceableGroup(-1049737622);
            // These cached values are rebuilt when text's field in $dirty3 is exactly 4 or
            // nothing is cached yet. A new text therefore resets the resolved family, both flags
            // and the int state. The resolved family is also rebuilt when the family or style changes.
            boolean invalid$iv = (($dirty3 & 14) == 4) | jc.changed(fontFamily2) | jc.changed(customTextStyle2);
            Object it2 = jc.rememberedValue();
            if (invalid$iv || it2 == Composer.Companion.getEmpty()) {
                // Use the given family, else the style's family, else the app default
                if (fontFamily2 == null) {
                    // When the caller gives no family, the style is required to be non-null here,
                    // which holds because omitted styles come from LocalTextStyle.
                    it2 = customTextStyle2.getSpanStyle$ui_text_release().getFontFamily();
                    if (it2 == null) {
                        it2 = AppFonts.primaryFamily;
                    }
                } else {
                    it2 = fontFamily2;
                }
                jc.updateRememberedValue(it2);
            }
            FontFamily fontFamily4 = (FontFamily) it2;
            jc.endReplaceableGroup();
            jc.startReplaceableGroup(-1049737526);
            // The family state is recreated with a fresh initial value when text changes or when
            // the resolved family differs from the last composition. Writes made to the old state
            // are then dropped.
            boolean invalid$iv2 = (($dirty3 & 14) == 4) | jc.changed(fontFamily4);
            Object it3 = jc.rememberedValue();
            if (invalid$iv2 || it3 == Composer.Companion.getEmpty()) {
                // The state starts at the resolved family and is rebuilt when text or that family changes.
                it3 = SnapshotStateKt.mutableStateOf(fontFamily4, SnapshotStateKt.structuralEqualityPolicy());
                jc.updateRememberedValue(it3);
            }
            MutableState mutableState = (MutableState) it3;
            jc.endReplaceableGroup();
            jc.startReplaceableGroup(-1049737446);
            boolean invalid$iv3 = (($dirty3 & 14) == 4);
            Object it5 = jc.rememberedValue();
            if (invalid$iv3 || it5 == Composer.Companion.getEmpty()) {
                // This boolean and the two true states below depend only on the text field, so a
                // new text resets them to their start values.
                it5 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                jc.updateRememberedValue(it5);
            }
            MutableState mutableState2 = (MutableState) it5;
            jc.endReplaceableGroup();
            jc.startReplaceableGroup(-1049737378);
            boolean invalid$iv4 = (($dirty3 & 14) == 4);
            Object it7 = jc.rememberedValue();
            if (invalid$iv4 || it7 == Composer.Companion.getEmpty()) {
                it7 = SnapshotStateKt.mutableStateOf(true, SnapshotStateKt.structuralEqualityPolicy());
                jc.updateRememberedValue(it7);
            }
            MutableState mutableState3 = (MutableState) it7;
            jc.endReplaceableGroup();
            jc.startReplaceableGroup(-1049737308);
            boolean invalid$iv5 = (($dirty3 & 14) == 4);
            Object it9 = jc.rememberedValue();
            if (invalid$iv5 || it9 == Composer.Companion.getEmpty()) {
                it9 = SnapshotStateKt.mutableStateOf(true, SnapshotStateKt.structuralEqualityPolicy());
                jc.updateRememberedValue(it9);
            }
            MutableState mutableState4 = (MutableState) it9;
            jc.endReplaceableGroup();
            jc.startReplaceableGroup(-1049737228);
            boolean invalid$iv6 = (($dirty3 & 14) == 4);
            Object it11 = jc.rememberedValue();
            if (invalid$iv6 || it11 == Composer.Companion.getEmpty()) {
                // The int state starts at 0 and resets on each new text, like the boolean states.
                it11 = SnapshotIntStateKt.mutableIntStateOf(0);
                jc.updateRememberedValue(it11);
            }
            MutableIntState mutableIntState = (MutableIntState) it11;
            jc.endReplaceableGroup();
            jc.startReplaceableGroup(-1049737121);
            // The draw callback is keyed on the state object itself, so it is rebuilt only when
            // mutableState3 is recreated, that is, on a new text.
            boolean invalid$iv7 = jc.changed(mutableState3);
            Object it13 = jc.rememberedValue();
            if (invalid$iv7 || it13 == Composer.Companion.getEmpty()) {
                it13 = new FocusStateSetterLambda(mutableState3, 4);
                jc.updateRememberedValue(it13);
            }
            Function1 drawLambda = (Function1) it13;
            jc.endReplaceableGroup();
            // The callback is chained after the caller's modifier, so the caller's modifiers apply
            // first.
            Modifier drawModifier = DrawModifierKt.drawWithContent(modifier3, drawLambda);
            // Reading the state during composition subscribes this call to it, so a write to the
            // family state recomposes StyledText with the new family.
            FontFamily currentFontFamily = (FontFamily) mutableState.getValue();
            jc.startReplaceableGroup(-1049736709);
            // The layout callback captures the state objects and the resolved family. It is
            // rebuilt whenever any of them is a new instance, so it never holds states from a
            // previous text.
            boolean invalid$iv8 = jc.changed(mutableState2) | jc.changed(mutableState) | jc.changed(mutableIntState) | jc.changed(mutableState3) | jc.changed(fontFamily4) | jc.changed(mutableState4);
            Object it15 = jc.rememberedValue();
            if (invalid$iv8 || it15 == Composer.Companion.getEmpty()) {
                it15 = new TextLayoutLambda(fontFamily4, mutableState2, mutableState, mutableIntState, mutableState3, mutableState4);
                jc.updateRememberedValue(it15);
            }
            Function1 textLayoutLambda = (Function1) it15;
            jc.endReplaceableGroup();
            // Text's parameters follow the same order up to minLines, so most fields pass through
            // in place. The modifier and family fields (112 and 3670016 in $dirty3) are left 0
            // because Text receives drawModifier and the state's family instead. In $dirty2, Text
            // has the layout callback in field 5, so the style's field moves from 458752 to
            // 3670016 by the shift of 3. The final 0 tells Text every argument was supplied.
            TextKtJvm.Text__4IGK_g(text, drawModifier, color, fontSize, fontStyle2, fontWeight3, currentFontFamily, letterSpacing, textDecoration2, textAlign3, lineHeight, overflow, softWrap, maxLines, minLines, textLayoutLambda, customTextStyle2, jc, ($dirty3 & 896) | ($dirty3 & 14) | ($dirty3 & 7168) | ($dirty3 & 57344) | ($dirty3 & 458752) | ($dirty3 & 29360128) | ($dirty3 & 234881024) | ($dirty3 & 1879048192), ($dirty2 & 14) | ($dirty2 & 112) | ($dirty2 & 896) | ($dirty2 & 7168) | ($dirty2 & 57344) | (($dirty2 << 3) & 3670016), 0);
        }
        // endRestartGroup returns a scope only when the body read state that can invalidate it.
        // The scope is registered with a lambda that reruns StyledText.
        RecomposeScopeImpl scopeUpdateScopeY = (RecomposeScopeImpl) jc.endRestartGroup();
        if (scopeUpdateScopeY != null) {
            // The lambda captures the arguments after defaults were applied, together with the
            // caller's original changed, changed2 and defaults masks.
            scopeUpdateScopeY.updateScope(new StyledTextLambda(text, modifier3, color, fontSize, fontStyle2, fontWeight3, fontFamily2, letterSpacing, textDecoration2, textAlign3, lineHeight, overflow, softWrap, maxLines, minLines, customTextStyle2, changed, changed2, defaults));
        }
    }
}
