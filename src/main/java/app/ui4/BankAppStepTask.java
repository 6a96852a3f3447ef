/*
 * Two composable text fields are built here: textFieldWithValue edits a TextFieldValue and
 * textFieldWithString edits a String, and their bodies otherwise follow the same steps. Each call
 * first turns the caller's change flags and default mask into dirty flags, then either skips all
 * work or fills defaulted parameters from the app theme. It then builds a text style with a
 * resolved color, a cursor brush and a decoration lambda, and hands all of them to BasicTextField.
 * Last, it registers a restart lambda with the resolved values. defaultContentPadding and
 * rememberTextColorState supply the remembered padding and text color that those defaults use.
 */
package app.ui4;

import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.Dp;
import app.theme.AppTheme;
import app.theme.AppTypography;
import app.theme.ThemeColors;
import app.ui.GeneralHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.jvm.PaddingKtJvm;
import app.jvm.ColorCompanionJvm;
import app.jvm.ColorJvm;
import app.jvm.TextStyleJvm;
import app.jvm.SolidColorJvm;

/**
 * The class has only static members and keeps no fields, so the composer passed to each call is
 * the only state these functions share.
 */
public abstract class BankAppStepTask {
    /**
     * changed, changed1 and changed2 hold 3-bit slots, one per parameter: ten, ten and seven
     * slots, in declaration order. In defaults, bit i marks parameter i as omitted, from bit 0 for
     * modifier to bit 26 (67108864) for paddingValues. For example, defaults = 32 | 524288
     * resolves textStyle and colorContainer from the theme and keeps every other argument as
     * passed.
     */
    public static final void textFieldWithValue(Modifier modifier, final TextFieldValue value, final Function1 onValueChange, boolean enabled,
            boolean readOnly, TextStyle textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 supportingText,
            boolean isError, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine,
            int maxLines, MutableInteractionSource interactionSource, Shape shape, long colorContainer, long cursorColor, long colorLabel, long colorSupporting,
            long colorLeading, long colorTrailing, long colorSupport, PaddingValues paddingValues, Composer composer, int changed, int changed1, int changed2, int defaults) {
        // Each of these locals is assigned on every path, including the skip path, because the
        // restart lambda at the end reads all of them.
        TextStyle textStyle2;
        VisualTransformation visualTransformation2;
        KeyboardOptions keyboardOptions2;
        KeyboardActions keyboardActions2;
        MutableInteractionSource mutableInteractionSource;
        Shape shape2;
        PaddingValues paddingValues2;

        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The restart group is closed by endRestartGroup after both branches, so no branch may
        // return before that call.
        composerImpl.startRestartGroup(360208529);

        // change flags of the first group of parameters
        int dirty;
        // Slot 0 of dirty belongs to modifier, under mask 14. A defaulted parameter gets 6, and a
        // slot the caller already filled is kept as is. Otherwise the composer compares the
        // argument with its last value and sets 4 if it changed or 2 if it is the same. For
        // example, with changed = 0, defaults = 0 and an equal modifier, dirty becomes 2.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Each later parameter uses the same three codes shifted three bits further left. Here
        // that is 48, 32 and 16 under mask 112; onValueChange uses 384, 256 and 128 under 896, and
        // so on up to trailingIcon under 1879048192.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.changed(value) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            // Function parameters are compared with changedInstance, which checks identity. A new
            // lambda instance with the same body therefore counts as changed.
            dirty |= composerImpl.changedInstance(onValueChange) ? 256 : 128;
        }

        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.changed(enabled) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            dirty |= composerImpl.changed(readOnly) ? 16384 : 8192;
        }

        // The default for textStyle comes from the theme, so a defaulted textStyle is not marked
        // 6. It gets 65536, the code for "same", and no comparison runs; its slot is cleared
        // later, once the default has been resolved.
        if ((458752 & changed) == 0) {
            dirty |= (defaults & 32) == 0 && composerImpl.changed(textStyle) ? 131072 : 65536;
        }

        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 3670016) == 0) {
            dirty |= composerImpl.changedInstance(label) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 29360128) == 0) {
            dirty |= composerImpl.changedInstance(placeholder) ? 8388608 : 4194304;
        }
        if ((defaults & 256) != 0) {
            dirty |= 100663296;
        } else if ((changed & 234881024) == 0) {
            dirty |= composerImpl.changedInstance(leadingIcon) ? 67108864 : 33554432;
        }
        if ((defaults & 512) != 0) {
            dirty |= 805306368;
        } else if ((changed & 1879048192) == 0) {
            dirty |= composerImpl.changedInstance(trailingIcon) ? 536870912 : 268435456;
        }

        // change flags of the second group of parameters
        int dirty1;
        // dirty1 starts again at slot 0 with supportingText, and its ten slots run through
        // colorContainer at 1879048192.
        if ((defaults & 1024) != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 14) == 0) {
            dirty1 = changed1 | (composerImpl.changedInstance(supportingText) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((defaults & 2048) != 0) {
            dirty1 |= 48;
        } else if ((changed1 & 112) == 0) {
            // Booleans, ints and other value parameters go through changed, which compares by
            // equality, unlike the identity check used for lambdas.
            dirty1 |= composerImpl.changed(isError) ? 32 : 16;
        }
        if ((defaults & 4096) != 0) {
            dirty1 |= 384;
        } else if ((changed1 & 896) == 0) {
            dirty1 |= composerImpl.changed(visualTransformation) ? 256 : 128;
        }
        if ((defaults & 8192) != 0) {
            dirty1 |= 3072;
        } else if ((changed1 & 7168) == 0) {
            dirty1 |= composerImpl.changed(keyboardOptions) ? 2048 : 1024;
        }
        if ((16384 & defaults) != 0) {
            dirty1 |= 24576;
        } else if ((changed1 & 57344) == 0) {
            dirty1 |= composerImpl.changed(keyboardActions) ? 16384 : 8192;
        }
        if ((32768 & defaults) != 0) {
            dirty1 |= 196608;
        } else if ((changed1 & 458752) == 0) {
            dirty1 |= composerImpl.changed(singleLine) ? 131072 : 65536;
        }
        if ((65536 & defaults) != 0) {
            dirty1 |= 1572864;
        } else if ((changed1 & 3670016) == 0) {
            dirty1 |= composerImpl.changed(maxLines) ? 1048576 : 524288;
        }
        if ((131072 & defaults) != 0) {
            dirty1 |= 12582912;
        } else if ((changed1 & 29360128) == 0) {
            dirty1 |= composerImpl.changed(interactionSource) ? 8388608 : 4194304;
        }
        if ((changed1 & 234881024) == 0) {
            // shape follows the textStyle pattern: when defaulted it is marked "same" with no
            // comparison, because its default is read from TextFieldDefaults during composition.
            dirty1 |= (262144 & defaults) == 0 && composerImpl.changed(shape) ? 67108864 : 33554432;
        }
        if ((changed1 & 1879048192) == 0) {
            dirty1 |= (524288 & defaults) == 0 && composerImpl.changed(colorContainer) ? 536870912 : 268435456;
        }

        // change flags of the third group of parameters
        int dirty2 = (changed2 & 14) == 0 ? changed2 | ((1048576 & defaults) == 0 && composerImpl.changed(cursorColor) ? 4 : 2) : changed2;
        // dirty2 has seven slots, cursorColor through paddingValues. Each of their defaults is
        // read from the theme or from remembered padding, so none of them is ever marked 6 when
        // defaulted.
        if ((changed2 & 112) == 0) {
            dirty2 |= (2097152 & defaults) == 0 && composerImpl.changed(colorLabel) ? 32 : 16;
        }
        if ((changed2 & 896) == 0) {
            dirty2 |= (4194304 & defaults) == 0 && composerImpl.changed(colorSupporting) ? 256 : 128;
        }
        if ((changed2 & 7168) == 0) {
            dirty2 |= (8388608 & defaults) == 0 && composerImpl.changed(colorLeading) ? 2048 : 1024;
        }
        if ((changed2 & 57344) == 0) {
            dirty2 |= (16777216 & defaults) == 0 && composerImpl.changed(colorTrailing) ? 16384 : 8192;
        }
        if ((changed2 & 458752) == 0) {
            dirty2 |= (33554432 & defaults) == 0 && composerImpl.changed(colorSupport) ? 131072 : 65536;
        }
        if ((changed2 & 3670016) == 0) {
            dirty2 |= (defaults & 67108864) == 0 && composerImpl.changed(paddingValues) ? 1048576 : 524288;
        }

        // skip when nothing changed and the composer allows skipping
        if ((1533916891 & dirty) == 306783378 && (dirty1 & 1533916891) == 306783378 && (2995931 & dirty2) == 599186 && composerImpl.getSkipping()) {
            // The test above keeps bit 0 plus the 2 and 8 bits of every slot. 306783378 is the sum
            // of 2·8^i over ten slots, so every slot must read 2 with its 8 bit clear. A slot of 2
            // (same) or 6 (defaulted) passes, a slot of 4 (changed) fails, and a set bit 0 also
            // fails. dirty2 is checked the same way over its seven slots (2995931 and 599186).
            // When the test passes, nothing is emitted, and the inputs are copied into the locals
            // for the restart lambda.
            composerImpl.skipToGroupEnd();
            mutableInteractionSource = interactionSource;
            shape2 = shape;
            paddingValues2 = paddingValues;
            textStyle2 = textStyle;
            visualTransformation2 = visualTransformation;
            keyboardOptions2 = keyboardOptions;
            keyboardActions2 = keyboardActions;
        } else {
            // Resolving defaults is bracketed by startDefaults and endDefaults. The branch inside
            // decides whether defaults are computed again or the given arguments are reused.
            composerImpl.startDefaults();
            // Defaults are computed when bit 0 of changed is clear or the composer reports its
            // defaults as invalid. Otherwise the arguments are taken to hold values that were
            // already resolved.
            if ((1 & changed) == 0 || composerImpl.getDefaultsInvalid()) {
                if ((defaults & 1) != 0) {
                    modifier = Modifier.Companion;
                }
                if ((defaults & 8) != 0) {
                    enabled = true;
                }
                if ((defaults & 16) != 0) {
                    readOnly = false;
                }
                // The default style is the one from AppTypography.disabledText. Clearing the
                // textStyle slot afterwards makes it "uncertain" (0), which forces the
                // merged-style step below to compare the resolved style itself.
                if ((defaults & 32) != 0) {
                    AppTypography lightColors = (AppTypography) composerImpl.consume(AppTheme.localLightColors);
                    lightColors.getClass();
                    textStyle2 = AppTypography.disabledText(composerImpl, 0);
                    dirty &= ~458752;
                } else {
                    textStyle2 = textStyle;
                }

                if ((defaults & 64) != 0) {
                    label = null;
                }
                if ((defaults & 128) != 0) {
                    placeholder = null;
                }
                if ((defaults & 256) != 0) {
                    leadingIcon = null;
                }
                if ((defaults & 512) != 0) {
                    trailingIcon = null;
                }
                if ((defaults & 1024) != 0) {
                    supportingText = null;
                }
                if ((defaults & 2048) != 0) {
                    isError = false;
                }
                visualTransformation2 = (defaults & 4096) != 0 ? VisualTransformation.Companion.getNone() : visualTransformation;
                keyboardOptions2 = (defaults & 8192) != 0 ? KeyboardOptions.Companion.getDefault() : keyboardOptions;
                keyboardActions2 = (defaults & 16384) != 0 ? KeyboardActions.Companion.getDefault() : keyboardActions;
                // singleLine defaults to false, and maxLines defaults to Integer.MAX_VALUE, which
                // leaves the line count unbounded.
                singleLine = (defaults & 32768) != 0 ? false : singleLine;
                maxLines = (defaults & 65536) != 0 ? Integer.MAX_VALUE : maxLines;

                // A defaulted interaction source is created only when its remembered slot still
                // holds the Empty sentinel, meaning the first composition at this position. Later
                // recompositions reuse it, so its interaction state survives.
                if ((defaults & 131072) != 0) {
                    composerImpl.startReplaceableGroup(659445212);
                    Object slot = composerImpl.rememberedValue();
                    Composer.Companion.getClass();
                    if (slot == Composer.Companion.getEmpty()) {
                        slot = InteractionSourceKt.MutableInteractionSource();
                        composerImpl.updateRememberedValue(slot);
                    }
                    mutableInteractionSource = (MutableInteractionSource) slot;
                    composerImpl.endReplaceableGroup();
                } else {
                    mutableInteractionSource = interactionSource;
                }
                if ((defaults & 262144) != 0) {
                    // The default shape comes from TextFieldDefaults, and its slot is cleared for
                    // the same reason as textStyle.
                    TextFieldDefaults.INSTANCE.getClass();
                    shape2 = TextFieldDefaults.INSTANCE.getShape(composerImpl, 0);
                    dirty1 &= ~234881024;
                } else {
                    shape2 = shape;
                }
                if ((defaults & 524288) != 0) {
                    // Each defaulted color reads the current AppTheme colors. Of these, only
                    // colorContainer has its dirty slot cleared.
                    colorContainer = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getOnBackground();
                    dirty1 &= ~1879048192;
                }
                if ((1048576 & defaults) != 0) {
                    cursorColor = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getSecondary();
                }
                if ((2097152 & defaults) != 0) {
                    colorLabel = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getSecondary();
                }
                if ((4194304 & defaults) != 0) {
                    colorSupporting = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getBackground();
                }
                if ((8388608 & defaults) != 0) {
                    colorLeading = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getOutline();
                }
                if ((16777216 & defaults) != 0) {
                    colorTrailing = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getOutline();
                }
                if ((33554432 & defaults) != 0) {
                    colorSupport = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getOnBackground();
                }
                if ((67108864 & defaults) != 0) {
                    // Default padding comes from defaultContentPadding, which remembers one
                    // instance for this position.
                    paddingValues2 = defaultContentPadding(composerImpl);
                } else {
                    paddingValues2 = paddingValues;
                }
            } else {
                // On this path the defaults group is skipped and the arguments are reused. The
                // slots of defaulted textStyle, shape and colorContainer are still cleared, so the
                // later steps treat them as uncertain in the same way as after a fresh resolve.
                composerImpl.skipToGroupEnd();
                if ((defaults & 32) != 0) {
                    dirty &= ~458752;
                }
                if ((defaults & 262144) != 0) {
                    dirty1 &= ~234881024;
                }
                if ((defaults & 524288) != 0) {
                    dirty1 &= ~1879048192;
                }
                textStyle2 = textStyle;
                visualTransformation2 = visualTransformation;
                keyboardOptions2 = keyboardOptions;
                keyboardActions2 = keyboardActions;
                mutableInteractionSource = interactionSource;
                shape2 = shape;
                paddingValues2 = paddingValues;
            }
            composerImpl.endDefaults();

            // If the style carries no color (Unspecified), the theme color picked from enabled is
            // used instead. For example, a style without a color and enabled = false ends up with
            // the theme's onBackground.
            composerImpl.startReplaceableGroup(659445852);
            long textColor = TextStyleJvm.getColor_0d7_KjU(textStyle2);
            Color.Companion.getClass();
            if (textColor == ColorCompanionJvm.getUnspecified_0d7_KjU()) {
                textColor = ColorJvm.unbox_impl(((Color) rememberTextColorState(enabled, composerImpl).getValue()));
            }
            composerImpl.endReplaceableGroup();

            composerImpl.startReplaceableGroup(659445918);
            // Trace of the textStyle slot (mask 458752): 131072 (changed) makes the second test
            // true and rebuilds the style. 65536 (same) gives 131072 after the XOR, which is not
            // greater than 131072, and the second test fails, so nothing is rebuilt for the style.
            // 0 (uncertain, cleared above) gives 196608, so the composer compares textStyle2. The
            // non-short-circuit | always also records whether textColor changed.
            boolean shouldUpdate = ((((dirty & 458752) ^ 196608) > 131072 && composerImpl.changed(textStyle2)) || (dirty & 196608) == 131072)
                    | composerImpl.changed(textColor);
            // The merged style is remembered and rebuilt only on a change or an empty slot.
            // Merging a style that holds only textColor onto textStyle2 makes that color win over
            // the style's own.
            Object slot = composerImpl.rememberedValue();
            if (shouldUpdate || slot == Composer.Companion.getEmpty()) {
                slot = textStyle2.merge(TextStyleJvm.new_default(textColor, 0L, null, null, 0L, 0L, 16777214));
                composerImpl.updateRememberedValue(slot);
            }
            TextStyle mergedStyle = (TextStyle) slot;
            composerImpl.endReplaceableGroup();

            composerImpl.startReplaceableGroup(659446191);
            // In the error state the cursor uses the theme's background color, and otherwise it
            // uses cursorColor.
            long cursorBrushColor = isError ? ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getBackground() : cursorColor;
            composerImpl.endReplaceableGroup();
            // The brush is not remembered, so a new one is made each time this branch runs.
            SolidColor cursorBrush = SolidColorJvm.new_(cursorBrushColor);
            // The decoration lambda is created through composableLambda with tracking on and a
            // fixed key, so later compositions update it in place. It captures the resolved
            // values, not the raw arguments.
            ComposableLambdaImpl content = (ComposableLambdaImpl) ComposableLambdaKt.composableLambda(composerImpl, -2106926181, true, new TextFieldContent2(value, colorContainer, colorSupport, enabled, singleLine, visualTransformation2, mutableInteractionSource, isError, label, placeholder, leadingIcon, trailingIcon, supportingText, shape2, paddingValues2, colorLabel, colorSupporting, colorLeading, colorTrailing));
            // These shifts move dirty slots into the slot order of the BasicTextField call below.
            // value and onValueChange move down to slots 0 and 1, modifier moves up to slot 2, and
            // enabled and readOnly stay in slots 3 and 4. keyboardOptions through maxLines move
            // from dirty1 slots 3–6 to slots 6–9.
            int shiftedDirty = dirty >> 3;
            int shiftedDirty1 = dirty1 << 9;
            // The textStyle slot is left 0, because mergedStyle is a different object. In the
            // second flag int, visualTransformation and interactionSource are moved to slots 1 and
            // 3, and 196614 sets slots 0 and 5 to 6 for the constant 1 and the decoration lambda.
            // The final 4096 marks argument 12, the null, as defaulted.
            BasicTextFieldKt.BasicTextField(value, onValueChange, modifier, enabled, readOnly, mergedStyle, keyboardOptions2, keyboardActions2, singleLine, maxLines, 1, visualTransformation2, null, mutableInteractionSource, cursorBrush, (Function3) content, composerImpl, (shiftedDirty & 112) | (shiftedDirty & 14) | ((dirty << 6) & 896) | (dirty & 7168) | (dirty & 57344) | (shiftedDirty1 & 3670016) | (shiftedDirty1 & 29360128) | (shiftedDirty1 & 234881024) | (shiftedDirty1 & 1879048192), ((dirty1 >> 3) & 112) | 196614 | ((dirty1 >> 12) & 7168), 4096);
        }

        // endRestartGroup returns null when there is no scope to restart, and then no restart
        // lambda is registered.
        RecomposeScopeImpl recomposeScopeImpl = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (recomposeScopeImpl == null) {
            return;
        }
        // The restart lambda gets the resolved values together with the caller's original flags
        // and default mask. Its trailing int is 0 here and 1 in textFieldWithString.
        TextFieldLambda2 restart = new TextFieldLambda2(modifier, value, onValueChange, enabled, readOnly, textStyle2, label, placeholder, leadingIcon, trailingIcon, supportingText, isError, visualTransformation2, keyboardOptions2, keyboardActions2, singleLine, maxLines, mutableInteractionSource, shape2, colorContainer, cursorColor, colorLabel, colorSupporting, colorLeading, colorTrailing, colorSupport, paddingValues2, changed, changed1, changed2, defaults, 0);
        recomposeScopeImpl.updateScope(restart);
    }

    /**
     * The String-based twin of textFieldWithValue, with the same parameter order, flag layout and
     * default rules. It differs in its group keys, in the argument order given to
     * TextFieldContent2 and in the trailing int passed to the restart lambda.
     */
    public static final void textFieldWithString(Modifier modifier, final String value, final Function1 onValueChange, boolean enabled, boolean readOnly, TextStyle textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 supportingText, boolean isError, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, MutableInteractionSource interactionSource, Shape shape, long colorContainer, long cursorColor, long colorLabel, long colorSupporting, long colorLeading, long colorTrailing, long colorSupport, PaddingValues paddingValues, Composer composer, int changed, int changed1, int changed2, int defaults) {
        TextStyle textStyle2;
        VisualTransformation visualTransformation2;
        KeyboardOptions keyboardOptions2;
        KeyboardActions keyboardActions2;
        MutableInteractionSource mutableInteractionSource;
        Shape shape2;
        PaddingValues paddingValues2;

        ComposerImpl composerImpl = (ComposerImpl) composer;
        // This restart group is closed by endRestartGroup at the end of the method, which every
        // path reaches.
        composerImpl.startRestartGroup(229478788);

        // change flags of the first group of parameters
        int dirty;
        // The slot codes match textFieldWithValue: 6 for defaulted, 4 for changed, 2 for same, and
        // a slot the caller already filled is kept.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            // The String value is compared by equality, so an equal string built anew still counts
            // as "same".
            dirty |= composerImpl.changed(value) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.changedInstance(onValueChange) ? 256 : 128;
        }

        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.changed(enabled) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= composerImpl.changed(readOnly) ? 16384 : 8192;
        }

        if ((changed & 458752) == 0) {
            // A defaulted textStyle is marked "same" without a comparison, and its slot is cleared
            // after the theme default is resolved.
            dirty |= (defaults & 32) == 0 && composerImpl.changed(textStyle) ? 131072 : 65536;
        }

        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((3670016 & changed) == 0) {
            dirty |= composerImpl.changedInstance(label) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 29360128) == 0) {
            dirty |= composerImpl.changedInstance(placeholder) ? 8388608 : 4194304;
        }
        if ((defaults & 256) != 0) {
            dirty |= 100663296;
        } else if ((changed & 234881024) == 0) {
            dirty |= composerImpl.changedInstance(leadingIcon) ? 67108864 : 33554432;
        }
        if ((defaults & 512) != 0) {
            dirty |= 805306368;
        } else if ((changed & 1879048192) == 0) {
            dirty |= composerImpl.changedInstance(trailingIcon) ? 536870912 : 268435456;
        }

        // change flags of the second group of parameters
        int dirty1;
        if ((defaults & 1024) != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 14) == 0) {
            dirty1 = changed1 | (composerImpl.changedInstance(supportingText) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((defaults & 2048) != 0) {
            dirty1 |= 48;
        } else if ((changed1 & 112) == 0) {
            dirty1 |= composerImpl.changed(isError) ? 32 : 16;
        }
        if ((defaults & 4096) != 0) {
            dirty1 |= 384;
        } else if ((changed1 & 896) == 0) {
            dirty1 |= composerImpl.changed(visualTransformation) ? 256 : 128;
        }
        if ((defaults & 8192) != 0) {
            dirty1 |= 3072;
        } else if ((changed1 & 7168) == 0) {
            dirty1 |= composerImpl.changed(keyboardOptions) ? 2048 : 1024;
        }
        if ((defaults & 16384) != 0) {
            dirty1 |= 24576;
        } else if ((changed1 & 57344) == 0) {
            dirty1 |= composerImpl.changed(keyboardActions) ? 16384 : 8192;
        }
        if ((defaults & 32768) != 0) {
            dirty1 |= 196608;
        } else if ((changed1 & 458752) == 0) {
            dirty1 |= composerImpl.changed(singleLine) ? 131072 : 65536;
        }
        if ((defaults & 65536) != 0) {
            dirty1 |= 1572864;
        } else if ((changed1 & 3670016) == 0) {
            dirty1 |= composerImpl.changed(maxLines) ? 1048576 : 524288;
        }
        if ((defaults & 131072) != 0) {
            dirty1 |= 12582912;
        } else if ((changed1 & 29360128) == 0) {
            dirty1 |= composerImpl.changed(interactionSource) ? 8388608 : 4194304;
        }
        if ((234881024 & changed1) == 0) {
            // shape and colorContainer are handled like textStyle, because their defaults are read
            // during composition.
            dirty1 |= (defaults & 262144) == 0 && composerImpl.changed(shape) ? 67108864 : 33554432;
        }
        if ((1879048192 & changed1) == 0) {
            dirty1 |= (defaults & 524288) == 0 && composerImpl.changed(colorContainer) ? 536870912 : 268435456;
        }

        // change flags of the third group of parameters
        int dirty2 = (changed2 & 14) == 0 ? changed2 | ((defaults & 1048576) == 0 && composerImpl.changed(cursorColor) ? 4 : 2) : changed2;
        // The seven dirty2 slots cover cursorColor through paddingValues. Each uses "same" instead
        // of 6 when defaulted, since every one of these defaults depends on the theme or on
        // remembered padding.
        if ((changed2 & 112) == 0) {
            dirty2 |= (defaults & 2097152) == 0 && composerImpl.changed(colorLabel) ? 32 : 16;
        }
        if ((changed2 & 896) == 0) {
            dirty2 |= (defaults & 4194304) == 0 && composerImpl.changed(colorSupporting) ? 256 : 128;
        }
        if ((changed2 & 7168) == 0) {
            dirty2 |= (defaults & 8388608) == 0 && composerImpl.changed(colorLeading) ? 2048 : 1024;
        }
        if ((changed2 & 57344) == 0) {
            dirty2 |= (defaults & 16777216) == 0 && composerImpl.changed(colorTrailing) ? 16384 : 8192;
        }
        if ((changed2 & 458752) == 0) {
            dirty2 |= (defaults & 33554432) == 0 && composerImpl.changed(colorSupport) ? 131072 : 65536;
        }
        if ((changed2 & 3670016) == 0) {
            dirty2 |= (defaults & 67108864) == 0 && composerImpl.changed(paddingValues) ? 1048576 : 524288;
        }

        // skip when nothing changed and the composer allows skipping
        if ((1533916891 & dirty) == 306783378 && (dirty1 & 1533916891) == 306783378 && (2995931 & dirty2) == 599186 && composerImpl.getSkipping()) {
            // Reached only when every slot of the three masks reads 2 or 6, bit 0 is clear and the
            // composer allows skipping. The inputs are carried into the locals for the restart
            // lambda.
            composerImpl.skipToGroupEnd();
            paddingValues2 = paddingValues;
            textStyle2 = textStyle;
            visualTransformation2 = visualTransformation;
            keyboardOptions2 = keyboardOptions;
            keyboardActions2 = keyboardActions;
            mutableInteractionSource = interactionSource;
            shape2 = shape;
        } else {
            composerImpl.startDefaults();
            // Defaults are recomputed when bit 0 of changed is clear or the composer marks its
            // defaults invalid.
            if ((1 & changed) == 0 || composerImpl.getDefaultsInvalid()) {
                if ((defaults & 1) != 0) {
                    modifier = Modifier.Companion;
                }
                if ((defaults & 8) != 0) {
                    enabled = true;
                }
                if ((defaults & 16) != 0) {
                    readOnly = false;
                }
                // The default style comes from AppTypography.disabledText. The slot is cleared so
                // that the resolved style is compared later.
                if ((defaults & 32) != 0) {
                    AppTypography lightColors = (AppTypography) composerImpl.consume(AppTheme.localLightColors);
                    lightColors.getClass();
                    textStyle2 = AppTypography.disabledText(composerImpl, 0);
                    dirty &= ~458752;
                } else {
                    textStyle2 = textStyle;
                }

                if ((defaults & 64) != 0) {
                    label = null;
                }
                if ((defaults & 128) != 0) {
                    placeholder = null;
                }
                if ((defaults & 256) != 0) {
                    leadingIcon = null;
                }
                if ((defaults & 512) != 0) {
                    trailingIcon = null;
                }
                if ((defaults & 1024) != 0) {
                    supportingText = null;
                }
                if ((defaults & 2048) != 0) {
                    isError = false;
                }
                visualTransformation2 = (defaults & 4096) != 0 ? VisualTransformation.Companion.getNone() : visualTransformation;
                keyboardOptions2 = (defaults & 8192) != 0 ? KeyboardOptions.Companion.getDefault() : keyboardOptions;
                keyboardActions2 = (defaults & 16384) != 0 ? KeyboardActions.Companion.getDefault() : keyboardActions;
                singleLine = (defaults & 32768) != 0 ? false : singleLine;
                maxLines = (defaults & 65536) != 0 ? Integer.MAX_VALUE : maxLines;

                // The default interaction source is remembered under its own group key, so one
                // instance lasts across recompositions at this position.
                if ((defaults & 131072) != 0) {
                    composerImpl.startReplaceableGroup(659448402);
                    Object slot = composerImpl.rememberedValue();
                    Composer.Companion.getClass();
                    if (slot == Composer.Companion.getEmpty()) {
                        slot = InteractionSourceKt.MutableInteractionSource();
                        composerImpl.updateRememberedValue(slot);
                    }
                    mutableInteractionSource = (MutableInteractionSource) slot;
                    composerImpl.endReplaceableGroup();
                } else {
                    mutableInteractionSource = interactionSource;
                }

                // The default shape comes from TextFieldDefaults, and its dirty slot is cleared to
                // "uncertain".
                if ((defaults & 262144) != 0) {
                    TextFieldDefaults.INSTANCE.getClass();
                    shape2 = TextFieldDefaults.INSTANCE.getShape(composerImpl, 0);
                    dirty1 &= ~234881024;
                } else {
                    shape2 = shape;
                }

                if ((defaults & 524288) != 0) {
                    // Only colorContainer among the color defaults has its dirty slot cleared. The
                    // other colors keep the "same" mark they received above.
                    colorContainer = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getOnBackground();
                    dirty1 &= ~1879048192;
                }
                if ((1048576 & defaults) != 0) {
                    cursorColor = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getSecondary();
                }
                if ((2097152 & defaults) != 0) {
                    colorLabel = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getSecondary();
                }
                if ((4194304 & defaults) != 0) {
                    colorSupporting = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getBackground();
                }
                if ((8388608 & defaults) != 0) {
                    colorLeading = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getOutline();
                }
                if ((16777216 & defaults) != 0) {
                    colorTrailing = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getOutline();
                }
                if ((33554432 & defaults) != 0) {
                    colorSupport = ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getOnBackground();
                }
                if ((67108864 & defaults) != 0) {
                    paddingValues2 = defaultContentPadding(composerImpl);
                } else {
                    paddingValues2 = paddingValues;
                }
            } else {
                // Defaults are reused as passed, but the theme-derived slots are still cleared,
                // just as on the resolve path.
                composerImpl.skipToGroupEnd();
                if ((defaults & 32) != 0) {
                    dirty &= ~458752;
                }
                if ((defaults & 262144) != 0) {
                    dirty1 &= ~234881024;
                }
                if ((defaults & 524288) != 0) {
                    dirty1 &= ~1879048192;
                }
                textStyle2 = textStyle;
                visualTransformation2 = visualTransformation;
                keyboardOptions2 = keyboardOptions;
                keyboardActions2 = keyboardActions;
                mutableInteractionSource = interactionSource;
                shape2 = shape;
                paddingValues2 = paddingValues;
            }
            composerImpl.endDefaults();

            // The theme fallback color replaces only an Unspecified style color. A color set
            // explicitly in textStyle is kept.
            composerImpl.startReplaceableGroup(659449042);
            long textColor = TextStyleJvm.getColor_0d7_KjU(textStyle2);
            Color.Companion.getClass();
            if (textColor == ColorCompanionJvm.getUnspecified_0d7_KjU()) {
                textColor = ColorJvm.unbox_impl(((Color) rememberTextColorState(enabled, composerImpl).getValue()));
            }
            composerImpl.endReplaceableGroup();

            composerImpl.startReplaceableGroup(659449108);
            // This follows the same three cases as in textFieldWithValue: changed rebuilds, same
            // skips the style comparison, and uncertain asks the composer. textColor is always
            // compared as well.
            boolean shouldUpdate = ((((dirty & 458752) ^ 196608) > 131072 && composerImpl.changed(textStyle2)) || (dirty & 196608) == 131072)
                    | composerImpl.changed(textColor);
            Object slot = composerImpl.rememberedValue();
            // The merged style is rebuilt on a change, or when the slot is still Empty on the
            // first composition.
            if (shouldUpdate || slot == Composer.Companion.getEmpty()) {
                slot = textStyle2.merge(TextStyleJvm.new_default(textColor, 0L, null, null, 0L, 0L, 16777214));
                composerImpl.updateRememberedValue(slot);
            }
            TextStyle mergedStyle = (TextStyle) slot;
            composerImpl.endReplaceableGroup();

            composerImpl.startReplaceableGroup(659449381);
            // isError switches the cursor to the theme's background color.
            long cursorBrushColor = isError ? ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).getBackground() : cursorColor;
            composerImpl.endReplaceableGroup();
            SolidColor cursorBrush = SolidColorJvm.new_(cursorBrushColor);
            // The lambda captures the resolved decoration inputs under its own fixed key.
            ComposableLambdaImpl content = (ComposableLambdaImpl) ComposableLambdaKt.composableLambda(composerImpl, 460373646, true, new TextFieldContent2(colorContainer, colorSupport, value, enabled, singleLine, visualTransformation2, mutableInteractionSource, isError, label, placeholder, leadingIcon, trailingIcon, supportingText, shape2, paddingValues2, colorLabel, colorSupporting, colorLeading, colorTrailing));
            int shiftedDirty = dirty >> 3;
            int shiftedDirty1 = dirty1 << 9;
            // Flag packing is identical to textFieldWithValue: the slots are moved into the
            // argument order of this call, the merged-style slot stays 0, the constant and the
            // lambda are marked 6, and the null argument is marked defaulted.
            BasicTextFieldKt.BasicTextField(value, onValueChange, modifier, enabled, readOnly, mergedStyle, keyboardOptions2, keyboardActions2, singleLine, maxLines, 1, visualTransformation2, null, mutableInteractionSource, cursorBrush, (Function3) content, composerImpl, (shiftedDirty & 112) | (shiftedDirty & 14) | ((dirty << 6) & 896) | (dirty & 7168) | (dirty & 57344) | (shiftedDirty1 & 3670016) | (shiftedDirty1 & 29360128) | (shiftedDirty1 & 234881024) | (shiftedDirty1 & 1879048192), ((dirty1 >> 3) & 112) | 196614 | ((dirty1 >> 12) & 7168), 4096);
        }

        // A null scope means no restart is needed, so the method returns without registering one.
        RecomposeScopeImpl recomposeScopeImpl = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (recomposeScopeImpl == null) {
            return;
        }
        // The restart lambda receives the resolved locals, the original flags and the default
        // mask, with a trailing 1.
        TextFieldLambda2 restart = new TextFieldLambda2(modifier, value, onValueChange, enabled, readOnly, textStyle2, label, placeholder, leadingIcon, trailingIcon, supportingText, isError, visualTransformation2, keyboardOptions2, keyboardActions2, singleLine, maxLines, mutableInteractionSource, shape2, colorContainer, cursorColor, colorLabel, colorSupporting, colorLeading, colorTrailing, colorSupport, paddingValues2, changed, changed1, changed2, defaults, 1);
        recomposeScopeImpl.updateScope(restart);
    }

    /**
     * Returns padding that is made once per call position and read back from the composer
     * afterwards. The helper call yields the remembered slot. This method then ends two
     * replaceable groups, so the helper has to leave exactly two open.
     */
    public static final PaddingValues defaultContentPadding(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object slot = GeneralHelpers.saveAndReadInts(composerImpl, 851524365, -1411177175);
        Composer.Companion.getClass();
        if (slot == Composer.Companion.getEmpty()) {
            Dp.Companion companion = Dp.Companion;
            // The padding is created only while the slot holds the Empty sentinel. Later calls
            // return the stored instance, which keeps the padding argument equal between
            // recompositions.
            slot = PaddingKtJvm.PaddingValues_YgX7TsA$default(0.0f, 14, 1, null);
            composerImpl.updateRememberedValue(slot);
        }
        PaddingValues paddingValues = (PaddingValues) slot;
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        return paddingValues;
    }

    /**
     * Gives the text color that fields use when their style has none. Enabled fields take the
     * current value of onSurface, and disabled ones take getOnBackground().
     */
    public static final MutableState rememberTextColorState(boolean enabled, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(1718245732);
        ThemeColors colors = (ThemeColors) composerImpl.consume(AppTheme.getLocalColors());
        long color = enabled ? ColorJvm.unbox_impl(((Color) colors.onSurface.getValue())) : colors.getOnBackground();
        // rememberUpdatedState keeps one MutableState at this position and writes the newest color
        // into it on each call. The callers read getValue() at once.
        MutableState state = (MutableState) SnapshotStateKt.rememberUpdatedState(ColorJvm.box_impl(color), composerImpl, 0);
        composerImpl.endReplaceableGroup();
        return state;
    }
}
