/*
 * Builds a themed, outlined text field for Jetpack Compose from static composable functions.
 * TextField fills every omitted argument from theme composition locals and the per-type helper
 * functions below. When the caller passes plain text instead of a TextFieldValue, it keeps the
 * selection and composition in remembered state. It then hands everything to DecorationBox, which
 * stacks a placeholder box, an OutlinedContainer (animated border and fill, optional character
 * counter) and the label in a column, around content built by OutlinedTextFieldLayout.
 * InlineSuggestion and IconButton are separate building blocks for completion text and a tinted,
 * optionally animated icon button. Every function uses Compose's changed/defaults bitmask
 * convention, so parameter order and slot positions must stay in step between each function and
 * its callers.
 */
package app.ui4;

import androidx.compose.animation.SingleValueAnimationKt;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.graphics.res.AnimatedVectorPainterResources_androidKt;
import androidx.compose.animation.graphics.res.AnimatedVectorResources_androidKt;
import androidx.compose.animation.graphics.vector.AnimatedImageVector;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material.ripple.PlatformRipple;
import androidx.compose.material.ripple.RippleKt;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import app.ui.ComposeInputLambda;
import app.ui.GeneralHelpers;
import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.theme.ThemeLocals;
import app.ui6.ComposeResources;
import app.ui6.ComposeUtils;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.IntrinsicSize;
import app.jvm.PaddingKtJvm;
import app.jvm.SizeKtJvm;
import app.jvm.UpdaterJvm;
import app.jvm.ColorCompanionJvm;
import app.jvm.ColorJvm;
import app.jvm.ColorFilterCompanionJvm;
import app.jvm.DpCompanionJvm;
import app.jvm.TextKtJvm;
import app.jvm.TextOverflowCompanionJvm;
import app.jvm.TextStyleJvm;
import kotlin.Unit;
import app.jvm.TextRangeJvm;
import app.jvm.TextFieldValueJvm;
import app.jvm.RippleKtJvm;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.DpJvm;
import app.jvm.SpanStyleJvm;
import app.jvm.OutlinedTextFieldDefaultsJvm;
import androidx.compose.animation.core.EasingKt;
import app.jvm.BackgroundKtJvm;
import app.jvm.SolidColorJvm;
import kotlin.collections.CollectionsKt;
import app.jvm.SingleValueAnimationKtJvm;
import app.jvm.AnimateAsStateKtJvm;
import app.jvm.BorderStrokeJvm;
import androidx.compose.foundation.Indication;
import app.jvm.ClickableKtJvm;

/**
 * Holds only static composable functions and helpers; nothing is instantiated, and no fields or
 * shared mutable state live at class level.
 */
public abstract class TextFieldKt {
    /**
     * Reads the remembered selection state and unwraps its TextRange into the packed long form
     * that TextFieldValueJvm.new_ expects, so TextField can rebuild a TextFieldValue from plain
     * text.
     */
    public static final long getSelection(MutableState state) {
        return TextRangeJvm.unbox_impl(((TextRange) state.getValue()));
    }

    /**
     * Returns the composition range still boxed as a TextRange, because the TextFieldValue
     * constructor used by TextField takes the composition as a nullable object, not as a packed
     * long.
     */
    public static final TextRange getSelectionRange(MutableState state) {
        return (TextRange) state.getValue();
    }

    /**
     * Entry composable. It resolves defaults, derives the TextFieldValue to show, remembers the
     * value-change callback and focus requester, chooses trailing content, then delegates all
     * drawing to DecorationBox. The parameters span five changed words (changed to changed4) and
     * two defaults words (defaults, defaults1), one bit per parameter in the defaults words in
     * declaration order. For example, bit 0x4 of defaults means value was omitted and bit 0x1 of
     * defaults1 means contentPadding was omitted.
     */
    public static final void TextField(Modifier modifier, String text, TextFieldValue value, Function1 onValueChange,
            Function1 onTextChange, Function1 onFocusChange, TextFieldType type, boolean enabled, boolean readOnly,
            ColorScheme2 colorScheme, ComposableSizes sizes, AppTypography2 typography,
            LayoutDirection layoutDirection, TextFieldColors2 colors, TextStyle textStyle,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines,
            int minLines, VisualTransformation visualTransformation, Function1 onTextLayout,
            MutableInteractionSource interactionSource, boolean isError, Brush cursorBrush, String placeholderText,
            Function2 placeholder, ButtonPosition buttonPosition, Shape shape, boolean showCounter,
            Integer maxLength, PaddingValues contentPadding, String suggestion, boolean showSuggestion,
            Function3 leadingContent, boolean showClearButton, ToggleStateKey toggleState, boolean showTrailingIcon,
            boolean showSecondaryIcon, Function2 leadingIcon, Function2 trailingIcon, String labelText,
            Function2 label, float minHeight, float maxHeight, Function2 footer, Composer composer, int changed,
            int changed1, int changed2, int changed3, int changed4, int defaults, int defaults1) {
        // The restart group opened here is closed at endRestartGroup below; the scope it returns
        // is what lets Compose re-run this function alone with the captured arguments.
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-873497954);
        // Each parameter owns a three-bit slot in a changed/dirty word: the first at mask 0xe, the
        // next at 0x70, then 0x380 and so on, with bit 0 left to the caller. A slot gets 6 when
        // the default is used, 4 when the composer reports the argument changed and 2 when it
        // reports it unchanged. A slot the caller already filled is left as given.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (impl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int textDefault = defaults & 2;
        if (textDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= impl.changed(text) ? 32 : 16;
        }
        // value, colorScheme and the other parameters whose defaults are computed at composition
        // time never get the static 6. When omitted they record 2, and when supplied they are
        // compared with impl.changed.
        if ((changed & 0x380) == 0) {
            dirty |= (defaults & 4) == 0 && impl.changed(value) ? 256 : 128;
        }
        int onValueChangeDefault = defaults & 8;
        if (onValueChangeDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            // Lambdas are compared with changedInstance, so a callback recreated on every caller
            // composition counts as changed, even when it behaves identically.
            dirty |= impl.changedInstance(onValueChange) ? 2048 : 1024;
        }
        int onTextChangeDefault = defaults & 0x10;
        if (onTextChangeDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= impl.changedInstance(onTextChange) ? 16384 : 8192;
        }
        int onFocusChangeDefault = defaults & 0x20;
        if (onFocusChangeDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= impl.changedInstance(onFocusChange) ? 131072 : 65536;
        }
        int typeDefault = defaults & 0x40;
        if (typeDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= impl.changed(type) ? 1048576 : 524288;
        }
        int enabledDefault = defaults & 0x80;
        if (enabledDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= impl.changed(enabled) ? 8388608 : 4194304;
        }
        int readOnlyDefault = defaults & 0x100;
        if (readOnlyDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= impl.changed(readOnly) ? 67108864 : 33554432;
        }
        if ((changed & 0x70000000) == 0) {
            dirty |= (defaults & 0x200) == 0 && impl.changed(colorScheme) ? 536870912 : 268435456;
        }
        // The second dirty word covers the next ten parameters, sizes through minLines. Its slot
        // layout restarts at mask 0xe, so sizes sits in slot 0 and singleLine in slot 7 (mask
        // 0x1c00000).
        int dirty1;
        if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | ((defaults & 0x400) == 0 && impl.changed(sizes) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x70) == 0) {
            dirty1 |= (defaults & 0x800) == 0 && impl.changed(typography) ? 32 : 16;
        }
        if ((changed1 & 0x380) == 0) {
            dirty1 |= (defaults & 0x1000) == 0 && impl.changed(layoutDirection) ? 256 : 128;
        }
        if ((changed1 & 0x1c00) == 0) {
            dirty1 |= (defaults & 0x2000) == 0 && impl.changed(colors) ? 2048 : 1024;
        }
        if ((changed1 & 0xe000) == 0) {
            dirty1 |= (defaults & 0x4000) == 0 && impl.changed(textStyle) ? 16384 : 8192;
        }
        int keyboardOptionsDefault = defaults & 0x8000;
        if (keyboardOptionsDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x70000) == 0) {
            dirty1 |= impl.changed(keyboardOptions) ? 131072 : 65536;
        }
        int keyboardActionsDefault = defaults & 0x10000;
        if (keyboardActionsDefault != 0) {
            dirty1 |= 0x180000;
        } else if ((changed1 & 0x380000) == 0) {
            dirty1 |= impl.changed(keyboardActions) ? 1048576 : 524288;
        }
        int singleLineDefault = defaults & 0x20000;
        if (singleLineDefault != 0) {
            dirty1 |= 0xc00000;
        } else if ((changed1 & 0x1c00000) == 0) {
            dirty1 |= impl.changed(singleLine) ? 8388608 : 4194304;
        }
        if ((changed1 & 0xe000000) == 0) {
            dirty1 |= (defaults & 0x40000) == 0 && impl.changed(maxLines) ? 67108864 : 33554432;
        }
        int minLinesDefault = defaults & 0x80000;
        if (minLinesDefault != 0) {
            dirty1 |= 0x30000000;
        } else if ((changed1 & 0x70000000) == 0) {
            dirty1 |= impl.changed(minLines) ? 536870912 : 268435456;
        }
        int visualTransformationDefault = defaults & 0x100000;
        // dirty2 covers visualTransformation through showCounter, ten slots again, with
        // interactionSource at mask 0x380 and isError at mask 0x1c00.
        int dirty2;
        if (visualTransformationDefault != 0) {
            dirty2 = changed2 | 6;
        } else if ((changed2 & 0xe) == 0) {
            dirty2 = changed2 | (impl.changed(visualTransformation) ? 4 : 2);
        } else {
            dirty2 = changed2;
        }
        int onTextLayoutDefault = defaults & 0x200000;
        if (onTextLayoutDefault != 0) {
            dirty2 |= 0x30;
        } else if ((changed2 & 0x70) == 0) {
            dirty2 |= impl.changedInstance(onTextLayout) ? 32 : 16;
        }
        int interactionSourceDefault = defaults & 0x400000;
        if (interactionSourceDefault != 0) {
            dirty2 |= 0x180;
        } else if ((changed2 & 0x380) == 0) {
            dirty2 |= impl.changed(interactionSource) ? 256 : 128;
        }
        int isErrorDefault = defaults & 0x800000;
        if (isErrorDefault != 0) {
            dirty2 |= 0xc00;
        } else if ((changed2 & 0x1c00) == 0) {
            dirty2 |= impl.changed(isError) ? 2048 : 1024;
        }
        if ((changed2 & 0xe000) == 0) {
            dirty2 |= (defaults & 0x1000000) == 0 && impl.changed(cursorBrush) ? 16384 : 8192;
        }
        int placeholderTextDefault = defaults & 0x2000000;
        if (placeholderTextDefault != 0) {
            dirty2 |= 0x30000;
        } else if ((changed2 & 0x70000) == 0) {
            dirty2 |= impl.changed(placeholderText) ? 131072 : 65536;
        }
        if ((changed2 & 0x380000) == 0) {
            dirty2 |= (defaults & 0x4000000) == 0 && impl.changedInstance(placeholder) ? 1048576 : 524288;
        }
        int buttonPositionDefault = defaults & 0x8000000;
        if (buttonPositionDefault != 0) {
            dirty2 |= 0xc00000;
        } else if ((changed2 & 0x1c00000) == 0) {
            dirty2 |= impl.changed(buttonPosition) ? 8388608 : 4194304;
        }
        if ((changed2 & 0xe000000) == 0) {
            dirty2 |= (defaults & 0x10000000) == 0 && impl.changed(shape) ? 67108864 : 33554432;
        }
        int showCounterDefault = defaults & 0x20000000;
        if (showCounterDefault != 0) {
            dirty2 |= 0x30000000;
        } else if ((changed2 & 0x70000000) == 0) {
            dirty2 |= impl.changed(showCounter) ? 536870912 : 268435456;
        }
        int maxLengthDefault = defaults & 0x40000000;
        // dirty3 starts with maxLength and contentPadding, the last bit of the first defaults word
        // (0x40000000) and the first bit of defaults1. From here on the defaults bits come from
        // defaults1.
        int dirty3Initial;
        if (maxLengthDefault != 0) {
            dirty3Initial = changed3 | 6;
        } else if ((changed3 & 0xe) == 0) {
            dirty3Initial = changed3 | (impl.changed(maxLength) ? 4 : 2);
        } else {
            dirty3Initial = changed3;
        }
        int dirty3 = (changed3 & 0x70) == 0
                ? dirty3Initial | ((defaults1 & 1) == 0 && impl.changed(contentPadding) ? 32 : 16) : dirty3Initial;
        int suggestionDefault = defaults1 & 2;
        if (suggestionDefault != 0) {
            dirty3 |= 0x180;
        } else if ((changed3 & 0x380) == 0) {
            dirty3 |= impl.changed(suggestion) ? 256 : 128;
        }
        int showSuggestionDefault = defaults1 & 4;
        if (showSuggestionDefault != 0) {
            dirty3 |= 0xc00;
        } else if ((changed3 & 0x1c00) == 0) {
            dirty3 |= impl.changed(showSuggestion) ? 2048 : 1024;
        }
        int leadingContentDefault = defaults1 & 8;
        if (leadingContentDefault != 0) {
            dirty3 |= 0x6000;
        } else if ((changed3 & 0xe000) == 0) {
            dirty3 |= impl.changedInstance(leadingContent) ? 16384 : 8192;
        }
        int showClearButtonDefault = defaults1 & 0x10;
        if (showClearButtonDefault != 0) {
            dirty3 |= 0x30000;
        } else if ((changed3 & 0x70000) == 0) {
            dirty3 |= impl.changed(showClearButton) ? 131072 : 65536;
        }
        int toggleStateDefault = defaults1 & 0x20;
        if (toggleStateDefault != 0) {
            dirty3 |= 0x180000;
        } else if ((changed3 & 0x380000) == 0) {
            dirty3 |= impl.changed(toggleState) ? 1048576 : 524288;
        }
        int showTrailingIconDefault = defaults1 & 0x40;
        if (showTrailingIconDefault != 0) {
            dirty3 |= 0xc00000;
        } else if ((changed3 & 0x1c00000) == 0) {
            dirty3 |= impl.changed(showTrailingIcon) ? 8388608 : 4194304;
        }
        int showSecondaryIconDefault = defaults1 & 0x80;
        if (showSecondaryIconDefault != 0) {
            dirty3 |= 0x6000000;
        } else if ((changed3 & 0xe000000) == 0) {
            dirty3 |= impl.changed(showSecondaryIcon) ? 67108864 : 33554432;
        }
        int leadingIconDefault = defaults1 & 0x100;
        if (leadingIconDefault != 0) {
            dirty3 |= 0x30000000;
        } else if ((changed3 & 0x70000000) == 0) {
            dirty3 |= impl.changedInstance(leadingIcon) ? 536870912 : 268435456;
        }
        int trailingIconDefault = defaults1 & 0x200;
        // dirty4 only holds six parameters, trailingIcon through footer, which is why its skip
        // test below uses the shorter mask 0x5b6db and the expected value 74898.
        int dirty4Initial;
        if (trailingIconDefault != 0) {
            dirty4Initial = changed4 | 6;
        } else if ((changed4 & 0xe) == 0) {
            dirty4Initial = changed4 | (impl.changedInstance(trailingIcon) ? 4 : 2);
        } else {
            dirty4Initial = changed4;
        }
        int labelTextDefault = defaults1 & 0x400;
        if (labelTextDefault != 0) {
            dirty4Initial |= 0x30;
        } else if ((changed4 & 0x70) == 0) {
            dirty4Initial |= impl.changed(labelText) ? 32 : 16;
        }
        if ((changed4 & 0x380) == 0) {
            dirty4Initial |= (defaults1 & 0x800) == 0 && impl.changedInstance(label) ? 256 : 128;
        }
        int dirty4 = (changed4 & 0x1c00) == 0
                ? dirty4Initial | ((defaults1 & 0x1000) == 0 && impl.changed(minHeight) ? 2048 : 1024) : dirty4Initial;
        int maxHeightDefault = defaults1 & 0x2000;
        if (maxHeightDefault != 0) {
            dirty4 |= 0x6000;
        } else if ((changed4 & 0xe000) == 0) {
            dirty4 |= impl.changed(maxHeight) ? 16384 : 8192;
        }
        int footerDefault = defaults1 & 0x4000;
        if (footerDefault != 0) {
            dirty4 |= 0x30000;
        } else if ((changed4 & 0x70000) == 0) {
            dirty4 |= impl.changedInstance(footer) ? 131072 : 65536;
        }
        Modifier modifierArg;
        String textArg;
        TextFieldValue valueArg;
        Function1 onValueChangeArg;
        Function1 onTextChangeArg;
        Function1 onFocusChangeArg;
        TextFieldType typeArg;
        ColorScheme2 colorSchemeArg;
        ComposableSizes sizesArg;
        AppTypography2 typographyArg;
        LayoutDirection layoutDirectionArg;
        TextFieldColors2 colorsArg;
        TextStyle textStyleArg;
        KeyboardOptions keyboardOptionsArg;
        KeyboardActions keyboardActionsArg;
        VisualTransformation visualTransformationArg;
        Function1 onTextLayoutArg;
        MutableInteractionSource interactionSourceArg;
        Brush cursorBrushArg;
        String placeholderTextArg;
        Function2 placeholderArg;
        ButtonPosition buttonPositionArg;
        Shape shapeArg;
        Integer maxLengthArg;
        PaddingValues contentPaddingArg;
        String suggestionArg;
        Function3 leadingContentArg;
        ToggleStateKey toggleStateArg;
        Function2 leadingIconArg;
        Function2 trailingIconArg;
        String labelTextArg;
        Function2 labelArg;
        Function2 footerArg;
        // Skipping is allowed only when every slot reads as unchanged. The mask keeps the low two
        // bits of each three-bit slot, and the expected value has 2 in every slot, so a slot
        // passes when it holds 2 or 6 and fails on 4 or on an unfilled 0. All five words must pass
        // and the composer must report that skipping is permitted. The arguments are then only
        // copied through, so the recompose scope at the end still gets values.
        if ((dirty & 0x5b6db6db) == 306783378 && (dirty1 & 0x5b6db6db) == 306783378
                && (0x5b6db6db & dirty2) == 306783378 && (0x5b6db6db & dirty3) == 306783378
                && (0x5b6db & dirty4) == 74898 && impl.getSkipping()) {
            impl.skipToGroupEnd();
            modifierArg = modifier;
            textArg = text;
            valueArg = value;
            onValueChangeArg = onValueChange;
            onTextChangeArg = onTextChange;
            onFocusChangeArg = onFocusChange;
            typeArg = type;
            colorSchemeArg = colorScheme;
            sizesArg = sizes;
            typographyArg = typography;
            layoutDirectionArg = layoutDirection;
            colorsArg = colors;
            textStyleArg = textStyle;
            keyboardOptionsArg = keyboardOptions;
            keyboardActionsArg = keyboardActions;
            visualTransformationArg = visualTransformation;
            onTextLayoutArg = onTextLayout;
            interactionSourceArg = interactionSource;
            cursorBrushArg = cursorBrush;
            placeholderTextArg = placeholderText;
            placeholderArg = placeholder;
            buttonPositionArg = buttonPosition;
            shapeArg = shape;
            maxLengthArg = maxLength;
            contentPaddingArg = contentPadding;
            suggestionArg = suggestion;
            leadingContentArg = leadingContent;
            toggleStateArg = toggleState;
            leadingIconArg = leadingIcon;
            trailingIconArg = trailingIcon;
            labelTextArg = labelText;
            labelArg = label;
            footerArg = footer;
        } else {
            // startDefaults/endDefaults bracket the default-value computation so the composer can
            // tell whether remembered defaults are still valid.
            impl.startDefaults();
            // When bit 0 of changed is set and the composer says defaults are still valid, nothing
            // is recomputed. The passed values are reused, and the slots of parameters with
            // computed defaults are cleared to 0, so later remember checks compare those arguments
            // instead of trusting a stale flag.
            if ((changed & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                if ((defaults & 0x200) != 0) {
                    dirty &= 0x8fffffff;
                }
                if ((defaults & 0x400) != 0) {
                    dirty1 &= ~0xe;
                }
                dirty1 = (defaults & 0x800) != 0 ? dirty1 & ~0x70 : dirty1;
                if ((defaults & 0x1000) != 0) {
                    dirty1 &= ~0x380;
                }
                if ((defaults & 0x2000) != 0) {
                    dirty1 &= ~0x1c00;
                }
                if ((defaults & 0x4000) != 0) {
                    dirty1 &= ~0xe000;
                }
                if ((0x40000 & defaults) != 0) {
                    dirty1 &= 0xf1ffffff;
                }
                if ((0x1000000 & defaults) != 0) {
                    dirty2 &= ~0xe000;
                }
                if ((defaults & 0x4000000) != 0) {
                    dirty2 &= ~0x380000;
                }
                if ((defaults & 0x10000000) != 0) {
                    dirty2 &= 0xf1ffffff;
                }
                if ((defaults1 & 1) != 0) {
                    dirty3 &= ~0x70;
                }
                if ((defaults1 & 0x800) != 0) {
                    dirty4 &= ~0x380;
                }
                dirty4 = (defaults1 & 0x1000) != 0 ? dirty4 & ~0x1c00 : dirty4;
                modifierArg = modifier;
                valueArg = value;
                onValueChangeArg = onValueChange;
                onTextChangeArg = onTextChange;
                onFocusChangeArg = onFocusChange;
                typeArg = type;
                colorSchemeArg = colorScheme;
                sizesArg = sizes;
                typographyArg = typography;
                layoutDirectionArg = layoutDirection;
                colorsArg = colors;
                textStyleArg = textStyle;
                keyboardOptionsArg = keyboardOptions;
                keyboardActionsArg = keyboardActions;
                visualTransformationArg = visualTransformation;
                onTextLayoutArg = onTextLayout;
                interactionSourceArg = interactionSource;
                placeholderTextArg = placeholderText;
                placeholderArg = placeholder;
                buttonPositionArg = buttonPosition;
                shapeArg = shape;
                maxLengthArg = maxLength;
                contentPaddingArg = contentPadding;
                suggestionArg = suggestion;
                leadingContentArg = leadingContent;
                toggleStateArg = toggleState;
                leadingIconArg = leadingIcon;
                trailingIconArg = trailingIcon;
                labelTextArg = labelText;
                labelArg = label;
                footerArg = footer;
                textArg = text;
                cursorBrushArg = cursorBrush;
            } else {
                // Fresh path: every omitted parameter takes its default. The order matters,
                // because later defaults read earlier results. colors needs typeArg and
                // colorSchemeArg, cursorBrush needs colorsArg, placeholder and label need
                // colorsArg and interactionSourceArg, shape needs buttonPositionArg, and
                // contentPadding needs showCounter and sizesArg.
                modifierArg = modifierDefault != 0 ? Modifier.Companion : modifier;
                if (textDefault != 0) {
                    textArg = null;
                } else {
                    textArg = text;
                }
                // The caller must supply either text or value. If value is omitted and text is
                // also omitted or null, composition fails with IllegalStateException. If both are
                // given, value wins, because valueArg is used whenever it is not null.
                if ((defaults & 4) != 0) {
                    if (textArg == null) {
                        throw new IllegalStateException("Set value or basicValue parameter");
                    }
                    dirty &= ~0x380;
                    valueArg = null;
                } else {
                    valueArg = value;
                }
                if (onValueChangeDefault != 0) {
                    onValueChangeArg = null;
                } else {
                    onValueChangeArg = onValueChange;
                }
                if (onTextChangeDefault != 0) {
                    onTextChangeArg = null;
                } else {
                    onTextChangeArg = onTextChange;
                }
                if (onFocusChangeDefault != 0) {
                    onFocusChangeArg = null;
                } else {
                    onFocusChangeArg = onFocusChange;
                }
                if (typeDefault != 0) {
                    // Without an explicit type the field uses TextFieldType.ADDRESS, and every
                    // type-driven default below (colors, style, shape, padding, minimum height)
                    // follows from that choice.
                    typeArg = TextFieldType.ADDRESS;
                } else {
                    typeArg = type;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                readOnly = readOnlyDefault != 0 ? false : readOnly;
                if ((defaults & 0x200) != 0) {
                    // Theme values come from ThemeLocals composition locals. The slot is cleared
                    // afterwards because the consumed value was never compared with impl.changed.
                    colorSchemeArg = (ColorScheme2) impl.consume(ThemeLocals.getLocalColors());
                    dirty &= 0x8fffffff;
                } else {
                    colorSchemeArg = colorScheme;
                }
                if ((defaults & 0x400) != 0) {
                    sizesArg = (ComposableSizes) impl.consume(ThemeLocals.getLocalDimensions());
                    dirty1 &= ~0xe;
                } else {
                    sizesArg = sizes;
                }
                if ((defaults & 0x800) != 0) {
                    typographyArg = (AppTypography2) impl.consume(ThemeLocals.getLocalTypography2());
                    dirty1 &= ~0x70;
                } else {
                    typographyArg = typography;
                }
                if ((defaults & 0x1000) != 0) {
                    layoutDirectionArg = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    dirty1 &= ~0x380;
                } else {
                    layoutDirectionArg = layoutDirection;
                }
                if ((defaults & 0x2000) != 0) {
                    // Builds colors from the resolved type and scheme only. The two defaults masks
                    // mark every error-color override as omitted (bits 0x20, 0x800 and 0x10000 of
                    // the first, 2 and 0x20 of the second), so each error color falls back to the
                    // scheme.
                    colorsArg = textFieldColors(typeArg, colorSchemeArg, null, null, null, null, null, impl, 2147483644,
                            16383);
                    dirty1 &= ~0x1c00;
                } else {
                    colorsArg = colors;
                }
                if ((defaults & 0x4000) != 0) {
                    // dirty >> 18 & 0xe moves type's slot (mask 0x380000 in dirty) down to slot 0,
                    // and dirty1 & 0x70 already holds typography in slot 1. textStyle can then use
                    // those slots for its own remember check.
                    textStyleArg = textStyle(typeArg, typographyArg, impl, dirty >> 18 & 0xe | dirty1 & 0x70);
                    dirty1 &= ~0xe000;
                } else {
                    textStyleArg = textStyle;
                }
                if (keyboardOptionsDefault != 0) {
                    KeyboardOptions.Companion.getClass();
                    keyboardOptionsArg = KeyboardOptions.Companion.getDefault();
                } else {
                    keyboardOptionsArg = keyboardOptions;
                }
                if (keyboardActionsDefault != 0) {
                    KeyboardActions.Companion.getClass();
                    keyboardActionsArg = KeyboardActions.Companion.getDefault();
                } else {
                    keyboardActionsArg = keyboardActions;
                }
                if (singleLineDefault != 0) {
                    singleLine = true;
                }
                // A default maxLines is 1 for a single-line field and Integer.MAX_VALUE otherwise.
                // It is remembered and recomputed only when singleLine's slot reads 4 (8388608 = 4
                // shifted into slot 7), so toggling singleLine updates the limit.
                if ((defaults & 0x40000) != 0) {
                    impl.startReplaceableGroup(-960341820);
                    int singleLineChanged = (dirty1 & 0x1c00000) == 8388608 ? 1 : 0;
                    Object rememberedMaxLines = impl.rememberedValue();
                    if (singleLineChanged == 0) {
                        Composer.Companion.getClass();
                        if (rememberedMaxLines == Composer.Companion.getEmpty()) {
                            rememberedMaxLines = singleLine ? 1 : Integer.MAX_VALUE;
                            impl.updateRememberedValue(rememberedMaxLines);
                        }
                    } else {
                        rememberedMaxLines = singleLine ? 1 : Integer.MAX_VALUE;
                        impl.updateRememberedValue(rememberedMaxLines);
                    }
                    maxLines = ((Number) rememberedMaxLines).intValue();
                    impl.endReplaceableGroup();
                    dirty1 &= 0xf1ffffff;
                }
                if (minLinesDefault != 0) {
                    minLines = 1;
                }
                if (visualTransformationDefault != 0) {
                    VisualTransformation.Companion.getClass();
                    visualTransformationArg = VisualTransformation.Companion.getNone();
                } else {
                    visualTransformationArg = visualTransformation;
                }
                if (onTextLayoutDefault != 0) {
                    onTextLayoutArg = EmptyTextLayoutCallback2.EMPTY;
                } else {
                    onTextLayoutArg = onTextLayout;
                }
                // An omitted interaction source is created once and remembered. The same instance
                // then reaches the placeholder, label, container and layout, so their focus reads
                // all agree.
                if (interactionSourceDefault != 0) {
                    impl.startReplaceableGroup(-960341570);
                    Object rememberedSource = impl.rememberedValue();
                    Composer.Companion.getClass();
                    if (rememberedSource == Composer.Companion.getEmpty()) {
                        rememberedSource = InteractionSourceKt.MutableInteractionSource();
                        impl.updateRememberedValue(rememberedSource);
                    }
                    interactionSourceArg = (MutableInteractionSource) rememberedSource;
                    impl.endReplaceableGroup();
                } else {
                    interactionSourceArg = interactionSource;
                }
                if (isErrorDefault != 0) {
                    isError = false;
                }
                // The default cursor is a solid brush of the cursor color chosen by colorState:
                // the error cursor color when isError is true, the normal one otherwise.
                if ((defaults & 0x1000000) != 0) {
                    long cursorColor = ColorJvm.unbox_impl(((Color) colorState(colorsArg, isError, impl).getValue()));
                    cursorBrushArg = SolidColorJvm.new_(cursorColor);
                    dirty2 &= ~0xe000;
                } else {
                    cursorBrushArg = cursorBrush;
                }
                if (placeholderTextDefault != 0) {
                    placeholderTextArg = null;
                } else {
                    placeholderTextArg = placeholderText;
                }
                if ((defaults & 0x4000000) != 0) {
                    // The default placeholder is built from placeholderText and is null when that
                    // text is null, so DecorationBox then skips the placeholder box entirely.
                    placeholderArg = placeholder(placeholderTextArg, colorsArg, enabled, interactionSourceArg, isError,
                            typographyArg, impl);
                    dirty2 &= ~0x380000;
                } else {
                    placeholderArg = placeholder;
                }
                if (buttonPositionDefault != 0) {
                    buttonPositionArg = ButtonPosition.ALONE;
                } else {
                    buttonPositionArg = buttonPosition;
                }
                if ((defaults & 0x10000000) != 0) {
                    // dirty2 >> 18 & 0x70 brings buttonPosition's slot (mask 0x1c00000 in dirty2)
                    // into shape's slot 1, next to type in slot 0.
                    shapeArg = shape(typeArg, buttonPositionArg, impl, dirty >> 18 & 0xe | dirty2 >> 18 & 0x70);
                    dirty2 &= 0xf1ffffff;
                } else {
                    shapeArg = shape;
                }
                if (showCounterDefault != 0) {
                    showCounter = false;
                }
                if (maxLengthDefault != 0) {
                    maxLengthArg = null;
                } else {
                    maxLengthArg = maxLength;
                }
                if ((defaults1 & 1) != 0) {
                    // The flag word packs type into slot 0, showCounter (mask 0x70000000 in
                    // dirty2, shifted right 24) into slot 1 and sizes (dirty1 slot 0, shifted left
                    // 6) into slot 2, matching contentPadding's parameter order.
                    contentPaddingArg = contentPadding(typeArg, showCounter, sizesArg, impl,
                            dirty >> 18 & 0xe | dirty2 >> 24 & 0x70 | dirty1 << 6 & 0x380);
                    dirty3 &= ~0x70;
                } else {
                    contentPaddingArg = contentPadding;
                }
                if (suggestionDefault != 0) {
                    suggestionArg = null;
                } else {
                    suggestionArg = suggestion;
                }
                if (showSuggestionDefault != 0) {
                    showSuggestion = false;
                }
                if (leadingContentDefault != 0) {
                    leadingContentArg = null;
                } else {
                    leadingContentArg = leadingContent;
                }
                if (showClearButtonDefault != 0) {
                    showClearButton = false;
                }
                if (toggleStateDefault != 0) {
                    toggleStateArg = null;
                } else {
                    toggleStateArg = toggleState;
                }
                if (showTrailingIconDefault != 0) {
                    showTrailingIcon = false;
                }
                if (showSecondaryIconDefault != 0) {
                    showSecondaryIcon = false;
                }
                if (leadingIconDefault != 0) {
                    leadingIconArg = null;
                } else {
                    leadingIconArg = leadingIcon;
                }
                trailingIconArg = trailingIconDefault != 0 ? null : trailingIcon;
                if (labelTextDefault != 0) {
                    labelTextArg = null;
                } else {
                    labelTextArg = labelText;
                }
                if ((defaults1 & 0x800) != 0) {
                    // The default label uses the already resolved contentPadding and layout
                    // direction, so it has to be computed after contentPadding.
                    labelArg = label(labelTextArg, colorsArg, isError, contentPaddingArg, enabled, interactionSourceArg,
                            typographyArg, sizesArg, layoutDirectionArg, impl);
                    dirty4 &= ~0x380;
                } else {
                    labelArg = label;
                }
                if ((defaults1 & 0x1000) != 0) {
                    // minHeight is a float, so the default overwrites the parameter itself instead
                    // of a separate Arg variable.
                    minHeight = minHeight(typeArg, sizesArg, impl, dirty >> 18 & 0xe | dirty1 << 3 & 0x70);
                    dirty4 &= ~0x1c00;
                }
                if (maxHeightDefault != 0) {
                    Dp.Companion.getClass();
                    // An omitted maxHeight becomes Dp.Unspecified, which leaves the height
                    // unbounded for whatever reads it in the layout.
                    maxHeight = DpCompanionJvm.getUnspecified_D9Ej5fM();
                }
                if (footerDefault != 0) {
                    footerArg = null;
                } else {
                    footerArg = footer;
                }
            }
            impl.endDefaults();
            impl.startReplaceableGroup(-960339892);
            // The selection is remembered without keys, so it is seeded only on first composition:
            // from value's selection, or collapsed at the end of text. For "hello" that is
            // TextRange(5). Later changes to text alone do not move it.
            Object rememberedSelection = impl.rememberedValue();
            Composer.Companion.getClass();
            if (rememberedSelection == Composer.Companion.getEmpty()) {
                rememberedSelection = SnapshotStateKt.mutableStateOf(TextRangeJvm.box_impl(valueArg != null ? TextFieldValueJvm.getSelection_d9O1mEE(valueArg)
                        : TextRangeKt.TextRange(textArg != null ? textArg.length() : 0)), SnapshotStateKt.structuralEqualityPolicy());
                impl.updateRememberedValue(rememberedSelection);
            }
            MutableState selectionState = (MutableState) rememberedSelection;
            impl.endReplaceableGroup();
            impl.startReplaceableGroup(-960339776);
            // The composition range is seeded from value's composition when present, otherwise
            // TextRange(0), and is remembered without keys like the selection.
            Object rememberedComposition = impl.rememberedValue();
            if (rememberedComposition == Composer.Companion.getEmpty()) {
                TextRange composition;
                long compositionRange;
                if (valueArg != null && (composition = TextFieldValueJvm.getComposition_MzsxiRA(valueArg)) != null) {
                    compositionRange = TextRangeJvm.unbox_impl(composition);
                } else {
                    compositionRange = TextRangeKt.TextRange(0);
                }
                rememberedComposition = SnapshotStateKt.mutableStateOf(TextRangeJvm.box_impl(compositionRange), SnapshotStateKt.structuralEqualityPolicy());
                impl.updateRememberedValue(rememberedComposition);
            }
            MutableState compositionState = (MutableState) rememberedComposition;
            impl.endReplaceableGroup();
            TextFieldValue fieldValue;
            // With no TextFieldValue supplied, a fresh one is assembled on every composition from
            // the current text and the two remembered states, so edits to those states show up on
            // the next pass.
            if (valueArg == null) {
                long selection = getSelection(selectionState);
                TextRange composition = getSelectionRange(compositionState);
                fieldValue = TextFieldValueJvm.new_(textArg, selection, composition);
            } else {
                fieldValue = valueArg;
            }
            impl.startReplaceableGroup(-960339491);
            // The callback is rebuilt when onTextChange (mask 0xe000 reading 16384) or
            // onValueChange (mask 0x1c00 reading 2048) is reported as changed, or on first
            // composition. Otherwise the remembered instance keeps the older lambdas.
            int callbacksChanged = ((dirty & 0xe000) == 16384 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0);
            Object rememberedCallback = impl.rememberedValue();
            if (callbacksChanged != 0 || rememberedCallback == Composer.Companion.getEmpty()) {
                // Bundles both user callbacks with the selection and composition states, so one
                // Function1 can serve both the TextFieldValue and the plain-text calling styles.
                rememberedCallback = new ComposeInputLambda(onTextChangeArg, onValueChangeArg, selectionState,
                        compositionState, 2);
                impl.updateRememberedValue(rememberedCallback);
            }
            Function1 valueChangeCallback = (Function1) rememberedCallback;
            impl.endReplaceableGroup();
            impl.startReplaceableGroup(-960339272);
            Object rememberedRequester = impl.rememberedValue();
            // The FocusRequester is created once and shared by the trailing content and the
            // decoration layout, so both target the same field.
            if (rememberedRequester == Composer.Companion.getEmpty()) {
                rememberedRequester = new FocusRequester();
                impl.updateRememberedValue(rememberedRequester);
            }
            FocusRequester requester = (FocusRequester) rememberedRequester;
            impl.endReplaceableGroup();
            SoftwareKeyboardController controller = (SoftwareKeyboardController) impl.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
            impl.startReplaceableGroup(-960338327);
            // An explicit trailingIcon always wins. Otherwise supportingText decides from the
            // flags and the current text, and may return null, meaning no trailing content.
            Function2 trailingIconContent = trailingIconArg == null
                    ? supportingText(showClearButton, toggleStateArg, fieldValue.getText(), valueChangeCallback,
                    showTrailingIcon, showSecondaryIcon, enabled, isError, colorsArg, sizesArg, singleLine,
                    colorSchemeArg, requester, controller, impl)
                    : trailingIconArg;
            impl.endReplaceableGroup();
            // The shifts below re-pack this function's dirty slots into DecorationBox's parameter
            // order. For example, dirty & 0xe passes modifier's slot unchanged, and dirty >> 9 &
            // 0x1c00 moves type (mask 0x380000) into DecorationBox's slot 3.
            int dirtyShr9 = dirty >> 9;
            int dirty1Shl9 = dirty1 << 9;
            int dirty1Shr21 = dirty1 >> 21;
            int dirty2Shl9 = dirty2 << 9;
            int dirty2Shl6 = dirty2 << 6;
            int dirty3Shr6 = dirty3 >> 6;
            int dirty4Shl9 = dirty4 << 9;
            int dirty2Shr3 = dirty2 >> 3;
            int dirty1Shl3 = dirty1 << 3;
            DecorationBox(modifierArg, fieldValue, valueChangeCallback, typeArg, enabled, readOnly, colorsArg,
                    textStyleArg, keyboardOptionsArg, keyboardActionsArg, singleLine, maxLines, minLines,
                    visualTransformationArg, onTextLayoutArg, interactionSourceArg, cursorBrushArg, isError,
                    placeholderArg, contentPaddingArg, suggestionArg, showSuggestion, leadingContentArg,
                    leadingIconArg, trailingIconContent, labelArg, minHeight, shapeArg, showCounter, maxLengthArg,
                    typographyArg, sizesArg, colorSchemeArg, layoutDirectionArg, maxHeight, requester,
                    onFocusChangeArg, controller, footerArg, impl,
                    dirtyShr9 & 0x1c00 | dirty & 0xe | dirtyShr9 & 0xe000 | dirtyShr9 & 0x70000
                    | dirty1Shl9 & 0x380000 | dirty1Shl9 & 0x1c00000 | dirty1Shl9 & 0xe000000
                    | dirty1Shl9 & 0x70000000,
                    dirty1Shr21 & 0x380 | (dirty1Shr21 & 0xe | dirty1Shr21 & 0x70) | dirty2Shl9 & 0x1c00
                    | dirty2Shl9 & 0xe000 | dirty2Shl9 & 0x70000 | dirty2Shl6 & 0x380000 | dirty2 << 12 & 0x1c00000
                    | dirty2Shl6 & 0xe000000 | dirty3 << 24 & 0x70000000,
                    dirty3Shr6 & 0x380 | (dirty3Shr6 & 0xe | dirty3Shr6 & 0x70) | dirty3 >> 18 & 0x1c00
                    | dirty4Shl9 & 0x70000 | dirty4Shl9 & 0x380000 | dirty2Shr3 & 0x1c00000
                    | dirty2Shr3 & 0xe000000 | dirty3 << 27 & 0x70000000,
                    dirty1 >> 3 & 0xe | 0x30000 | dirty1Shl3 & 0x70 | dirty >> 21 & 0x380 | dirty1Shl3 & 0x1c00
                    | dirty4 & 0xe000 | dirty << 3 & 0x380000 | dirty4Shl9 & 0xe000000, 0, 0);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) impl.endRestartGroup();
        // The scope is null when nothing read state inside the group. Otherwise it stores a lambda
        // that re-invokes TextField with the resolved arguments and the original changed/defaults
        // words.
        if (scope != null) {
            scope.updateScope(new TextFieldContent(modifierArg, textArg, valueArg, onValueChangeArg, onTextChangeArg,
                    onFocusChangeArg, typeArg, enabled, readOnly, colorSchemeArg, sizesArg, typographyArg,
                    layoutDirectionArg, colorsArg, textStyleArg, keyboardOptionsArg, keyboardActionsArg, singleLine,
                    maxLines, minLines, visualTransformationArg, onTextLayoutArg, interactionSourceArg, isError,
                    cursorBrushArg, placeholderTextArg, placeholderArg, buttonPositionArg, shapeArg, showCounter,
                    maxLengthArg, contentPaddingArg, suggestionArg, showSuggestion, leadingContentArg,
                    showClearButton, toggleStateArg, showTrailingIcon, showSecondaryIcon, leadingIconArg,
                    trailingIconArg, labelTextArg, labelArg, minHeight, maxHeight, footerArg, changed, changed1,
                    changed2, changed3, changed4, defaults, defaults1));
        }
    }

    /**
     * Renders the user's input merged with a suggestion as one Text. It either appends the
     * suggestion's tail or trims to a revealed prefix. It colors the text like a label, disabled,
     * error, focused or unfocused, and hides a leading span by drawing it transparent.
     */
    public static final void InlineSuggestion(String suggestion, TextStyle style, TextFieldColors2 colors,
            boolean editing, boolean enabled, boolean isError, InteractionSource interactionSource, String input,
            Function1 onTextLayout, Function2 merge, Composer composer, int changed, int defaults) {
        String displayText = input;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1338803645);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (impl.changed(suggestion) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= impl.changed(style) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= impl.changed(colors) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= impl.changed(editing) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= impl.changed(enabled) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 196608;
        } else if ((0x70000 & changed) == 0) {
            dirty |= impl.changed(isError) ? 131072 : 65536;
        }
        if ((defaults & 0x40) != 0) {
            dirty |= 1572864;
        } else if ((0x380000 & changed) == 0) {
            dirty |= impl.changed(interactionSource) ? 1048576 : 524288;
        }
        if ((defaults & 0x80) != 0) {
            dirty |= 12582912;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= impl.changed(input) ? 8388608 : 4194304;
        }
        if ((defaults & 0x100) != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= impl.changedInstance(onTextLayout) ? 67108864 : 33554432;
        }
        // merge is kept in mergeArg on both branches. Only the non-skipping path below replaces an
        // omitted merge with null, which selects the built-in merging.
        int mergeDefault = defaults & 0x200;
        Function2 mergeArg;
        if (mergeDefault != 0) {
            dirty |= 0x30000000;
            mergeArg = merge;
        } else {
            mergeArg = merge;
            if ((changed & 0x70000000) == 0) {
                dirty |= impl.changedInstance(merge) ? 536870912 : 268435456;
            }
        }
        // Single changed word with ten slots, so the plain 0x5b6db6db / 306783378 test decides
        // skipping.
        if ((dirty & 0x5b6db6db) == 306783378 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            if (mergeDefault != 0) {
                mergeArg = null;
            }
            impl.startReplaceableGroup(-808851314);
            Object rememberedLength = impl.rememberedValue();
            Composer.Companion.getClass();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedLength == empty) {
                // The revealed length starts at 0. Within this function only the layout callback
                // built below receives this state, together with the expanded flag.
                rememberedLength = SnapshotIntStateKt.mutableIntStateOf(0);
                impl.updateRememberedValue(rememberedLength);
            }
            MutableIntState revealedLength = (MutableIntState) rememberedLength;
            impl.endReplaceableGroup();
            int inputLength = input.length();
            int suggestionLength = suggestion.length();
            // Decides whether the suggestion tail can be appended. When the input is longer than
            // the suggestion there is no tail, so the input is shown as typed.
            boolean inputLonger = inputLength > suggestionLength;
            impl.startReplaceableGroup(-808851118);
            Object rememberedExpanded = impl.rememberedValue();
            if (rememberedExpanded == empty) {
                // The expanded flag starts false, so the first composition shows input plus tail
                // until the layout callback flips it.
                rememberedExpanded = SnapshotStateKt.mutableStateOf(java.lang.Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                impl.updateRememberedValue(rememberedExpanded);
            }
            State expandedState = (MutableState) rememberedExpanded;
            impl.endReplaceableGroup();
            // Without a custom merge: when expanded, show the input cut to the revealed length, so
            // input "hello" with revealed 3 shows "hel". Otherwise append the suggestion beyond
            // the input's length: input "ab" with suggestion "abcd" shows "abcd". The tail is
            // taken by position only, so input "xy" with "abcd" shows "xycd". A custom merge
            // replaces both rules.
            if (mergeArg == null) {
                if ((java.lang.Boolean) expandedState.getValue()) {
                    displayText = input.substring(0,
                            Math.min(((SnapshotMutableIntStateImpl) revealedLength).getIntValue(), inputLength));
                } else if (!inputLonger) {
                    String rest = suggestion.substring(inputLength);
                    displayText = input.concat(rest);
                }
            } else {
                displayText = (String) mergeArg.invoke(input, suggestion);
            }
            // The transparent span runs to the full revealed length when not editing and the input
            // is non-empty, and is capped at the input length otherwise. With revealed 5 and input
            // "abc" it ends at 5 in the first case and at 3 while editing.
            int highlightEnd = !editing && inputLength != 0 ? ((SnapshotMutableIntStateImpl) revealedLength).getIntValue()
                    : Math.min(((SnapshotMutableIntStateImpl) revealedLength).getIntValue(), inputLength);
            Color.Companion.getClass();
            long highlightColor = ColorCompanionJvm.getTransparent_0d7_KjU();
            SpanStyle highlightStyle = SpanStyleJvm.new_default(highlightColor, 0L, null, null, null, null, null, 0L, null, null,
                    null, 0L, null, null, 65534);
            // One span from index 0 to highlightEnd whose color is transparent, so that leading
            // stretch of characters is laid out but not visibly drawn.
            List spans = CollectionsKt.listOf(new AnnotatedString.Range<>(highlightStyle, 0, highlightEnd));
            int dirtyShr9 = dirty >> 9;
            // Re-packs colors, enabled, isError and interactionSource from dirty into slots 0 to 3
            // for the color block. colorFlags >> 9 & 0xe then hands interactionSource's slot to
            // the focus collector.
            int colorFlags = dirty >> 6 & 0xe | dirtyShr9 & 0x70 | dirtyShr9 & 0x380 | dirtyShr9 & 0x1c00;
            impl.startReplaceableGroup(601947588);
            State focusedState = FocusInteractionKt.collectIsFocusedAsState(interactionSource, impl, colorFlags >> 9 & 0xe);
            boolean focused = (java.lang.Boolean) focusedState.getValue();
            impl.startReplaceableGroup(-1654273305);
            // The color is recomputed when colors, enabled, isError or the focus value changed. A
            // slot of 4 counts as changed outright, and an uncertain slot is checked with
            // impl.changed.
            boolean colorChanged = ((colorFlags & 0xe ^ 6) > 4 && impl.changed(colors) || (colorFlags & 6) == 4)
                    | ((colorFlags & 0x70 ^ 0x30) > 32 && impl.changed(enabled) || (colorFlags & 0x30) == 32)
                    | ((colorFlags & 0x380 ^ 0x180) > 256 && impl.changed(isError) || (colorFlags & 0x180) == 256)
                    | impl.changed(focused);
            Object rememberedColor = impl.rememberedValue();
            // Precedence is disabled, then error, then focused, then unfocused label color, so a
            // disabled field in error still shows the disabled color.
            long colorValue = ColorJvm.unbox_impl(((Color) (colorChanged || rememberedColor == empty
                    ? GeneralHelpers.createColor(!enabled ? colors.disabledLabelColor
                    : isError ? colors.errorLabelColor
                    : ((java.lang.Boolean) focusedState.getValue()).booleanValue() ? colors.focusedLabelColor
                    : colors.unfocusedLabelColor, impl)
                    : rememberedColor)));
            impl.endReplaceableGroup();
            // Wrapping the chosen color in rememberUpdatedState gives the Text a State whose value
            // tracks the latest color on each composition.
            State textColorState = SnapshotStateKt.rememberUpdatedState(ColorJvm.box_impl(colorValue), impl, 0);
            impl.endReplaceableGroup();
            impl.startReplaceableGroup(-808850309);
            // The AnnotatedString is rebuilt only when the display text or the span list differ
            // from the last composition, so unchanged input reuses the remembered instance.
            boolean textChanged = impl.changed(displayText) | impl.changed(spans);
            Object rememberedText = impl.rememberedValue();
            if (textChanged || rememberedText == empty) {
                rememberedText = new AnnotatedString(displayText, spans, CollectionsKt.emptyList());
                impl.updateRememberedValue(rememberedText);
            }
            AnnotatedString annotated = (AnnotatedString) rememberedText;
            impl.endReplaceableGroup();
            long textColor = ColorJvm.unbox_impl(((Color) textColorState.getValue()));
            TextOverflow.Companion.getClass();
            int overflow = TextOverflowCompanionJvm.getVisible_gIe3tQ8();
            impl.startReplaceableGroup(-808850091);
            // The layout callback is recreated when the display text changes or when
            // onTextLayout's slot reads 4 (67108864 = 4 in slot 8). It carries both states the
            // expansion logic depends on.
            boolean layoutChanged = impl.changed(displayText) | (dirty & 0xe000000) == 67108864;
            Object rememberedLayout = impl.rememberedValue();
            if (layoutChanged || rememberedLayout == empty) {
                rememberedLayout = new ComposeInputLambda(displayText, onTextLayout, expandedState, revealedLength, 3);
                impl.updateRememberedValue(rememberedLayout);
            }
            Function1 layoutCallback = (Function1) rememberedLayout;
            impl.endReplaceableGroup();
            // Overflow is Visible, so text beyond the bounds is not clipped or ellipsized. The
            // style slot is forwarded from dirty's slot 1 via the left shift by 18.
            TextKtJvm.Text_IbK3jfQ(annotated, null, textColor, 0L, null, null, null, 0L, null, null, 0L, overflow, false, 0, 0, null, layoutCallback, style, impl, 0, dirty << 18 & 0x1c00000 | 0x30, 63482);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextFieldStyled(suggestion, style, colors, editing, enabled, isError, interactionSource,
                    input, onTextLayout, mergeArg, changed, defaults));
        }
    }

    /**
     * Lays out the field: it resolves the text color, merges it into the text style, then opens a
     * column holding the placeholder box, the outlined container with the field layout inside, and
     * finally the label. Receives its changed words already packed by TextField.
     */
    public static final void DecorationBox(Modifier modifier, TextFieldValue value, Function1 onValueChange,
            TextFieldType type, boolean enabled, boolean readOnly, TextFieldColors2 colors, TextStyle textStyle,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines,
            int minLines, VisualTransformation visualTransformation, Function1 onTextLayout,
            MutableInteractionSource interactionSource, Brush cursorBrush, boolean isError, Function2 placeholder,
            PaddingValues contentPadding, String suggestion, boolean showSuggestion, Function3 leadingContent,
            Function2 leadingIcon, Function2 trailingIcon, Function2 label, float minHeight, Shape shape,
            boolean showCounter, Integer maxLength, AppTypography2 typography, ComposableSizes sizes,
            ColorScheme2 colorScheme, LayoutDirection layoutDirection, float maxHeight, FocusRequester requester,
            Function1 onFocusChange, SoftwareKeyboardController controller, Function2 footer, Composer composer,
            int changed, int changed1, int changed2, int changed3, int defaults, int defaults1) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1167193888);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (impl.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= impl.changed(value) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= impl.changedInstance(onValueChange) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= impl.changed(type) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= impl.changed(enabled) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= impl.changed(readOnly) ? 131072 : 65536;
        }
        if ((defaults & 0x40) != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= impl.changed(colors) ? 1048576 : 524288;
        }
        if ((defaults & 0x80) != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= impl.changed(textStyle) ? 8388608 : 4194304;
        }
        if ((defaults & 0x100) != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= impl.changed(keyboardOptions) ? 67108864 : 33554432;
        }
        if ((defaults & 0x200) != 0) {
            dirty |= 0x30000000;
        } else if ((0x70000000 & changed) == 0) {
            dirty |= impl.changed(keyboardActions) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((defaults & 0x400) != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (impl.changed(singleLine) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((defaults & 0x800) != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x70) == 0) {
            dirty1 |= impl.changed(maxLines) ? 32 : 16;
        }
        if ((defaults & 0x1000) != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x380) == 0) {
            dirty1 |= impl.changed(minLines) ? 256 : 128;
        }
        if ((defaults & 0x2000) != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0x1c00) == 0) {
            dirty1 |= impl.changed(visualTransformation) ? 2048 : 1024;
        }
        // onTextLayout keeps the passed value until the non-skipping path, which swaps an omitted
        // one for EmptyTextLayoutCallback.INSTANCE, so the layout never gets a null callback.
        int onTextLayoutDefault = defaults & 0x4000;
        Function1 onTextLayoutArg;
        if (onTextLayoutDefault != 0) {
            dirty1 |= 0x6000;
            onTextLayoutArg = onTextLayout;
        } else {
            onTextLayoutArg = onTextLayout;
            if ((changed1 & 0xe000) == 0) {
                dirty1 |= impl.changedInstance(onTextLayout) ? 16384 : 8192;
            }
        }
        if ((defaults & 0x8000) != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x70000) == 0) {
            dirty1 |= impl.changed(interactionSource) ? 131072 : 65536;
        }
        if ((defaults & 0x10000) != 0) {
            dirty1 |= 0x180000;
        } else if ((changed1 & 0x380000) == 0) {
            dirty1 |= impl.changed(cursorBrush) ? 1048576 : 524288;
        }
        if ((defaults & 0x20000) != 0) {
            dirty1 |= 12582912;
        } else if ((changed1 & 0x1c00000) == 0) {
            dirty1 |= impl.changed(isError) ? 8388608 : 4194304;
        }
        if ((defaults & 0x40000) != 0) {
            dirty1 |= 100663296;
        } else if ((changed1 & 0xe000000) == 0) {
            dirty1 |= impl.changedInstance(placeholder) ? 67108864 : 33554432;
        }
        if ((defaults & 0x80000) != 0) {
            dirty1 |= 0x30000000;
        } else if ((changed1 & 0x70000000) == 0) {
            dirty1 |= impl.changed(contentPadding) ? 536870912 : 268435456;
        }
        int dirty2;
        if ((defaults & 0x100000) != 0) {
            dirty2 = changed2 | 6;
        } else if ((changed2 & 0xe) == 0) {
            dirty2 = changed2 | (impl.changed(suggestion) ? 4 : 2);
        } else {
            dirty2 = changed2;
        }
        if ((defaults & 0x200000) != 0) {
            dirty2 |= 0x30;
        } else if ((changed2 & 0x70) == 0) {
            dirty2 |= impl.changed(showSuggestion) ? 32 : 16;
        }
        if ((defaults & 0x400000) != 0) {
            dirty2 |= 0x180;
        } else if ((changed2 & 0x380) == 0) {
            dirty2 |= impl.changedInstance(leadingContent) ? 256 : 128;
        }
        if ((defaults & 0x800000) != 0) {
            dirty2 |= 0xc00;
        } else if ((changed2 & 0x1c00) == 0) {
            dirty2 |= impl.changedInstance(leadingIcon) ? 2048 : 1024;
        }
        if ((defaults & 0x1000000) != 0) {
            dirty2 |= 0x6000;
        } else if ((changed2 & 0xe000) == 0) {
            dirty2 |= impl.changedInstance(trailingIcon) ? 16384 : 8192;
        }
        if ((defaults & 0x2000000) != 0) {
            dirty2 |= 0x30000;
        } else if ((changed2 & 0x70000) == 0) {
            dirty2 |= impl.changedInstance(label) ? 131072 : 65536;
        }
        if ((defaults & 0x4000000) != 0) {
            dirty2 |= 0x180000;
        } else if ((changed2 & 0x380000) == 0) {
            dirty2 |= impl.changed(minHeight) ? 1048576 : 524288;
        }
        if ((defaults & 0x8000000) != 0) {
            dirty2 |= 0xc00000;
        } else if ((changed2 & 0x1c00000) == 0) {
            dirty2 |= impl.changed(shape) ? 8388608 : 4194304;
        }
        if ((defaults & 0x10000000) != 0) {
            dirty2 |= 0x6000000;
        } else if ((changed2 & 0xe000000) == 0) {
            dirty2 |= impl.changed(showCounter) ? 67108864 : 33554432;
        }
        if ((defaults & 0x20000000) != 0) {
            dirty2 |= 0x30000000;
        } else if ((changed2 & 0x70000000) == 0) {
            dirty2 |= impl.changed(maxLength) ? 536870912 : 268435456;
        }
        int dirty3;
        if ((0x40000000 & defaults) != 0) {
            dirty3 = changed3 | 6;
        } else if ((changed3 & 0xe) == 0) {
            dirty3 = changed3 | (impl.changed(typography) ? 4 : 2);
        } else {
            dirty3 = changed3;
        }
        if ((defaults1 & 1) != 0) {
            dirty3 |= 0x30;
        } else if ((changed3 & 0x70) == 0) {
            dirty3 |= impl.changed(sizes) ? 32 : 16;
        }
        if ((defaults1 & 2) != 0) {
            dirty3 |= 0x180;
        } else if ((changed3 & 0x380) == 0) {
            dirty3 |= impl.changed(colorScheme) ? 256 : 128;
        }
        if ((defaults1 & 4) != 0) {
            dirty3 |= 0xc00;
        } else if ((changed3 & 0x1c00) == 0) {
            dirty3 |= impl.changed(layoutDirection) ? 2048 : 1024;
        }
        if ((defaults1 & 8) != 0) {
            dirty3 |= 0x6000;
        } else if ((changed3 & 0xe000) == 0) {
            dirty3 |= impl.changed(maxHeight) ? 16384 : 8192;
        }
        if ((defaults1 & 0x10) != 0) {
            dirty3 |= 0x30000;
        } else if ((changed3 & 0x70000) == 0) {
            dirty3 |= impl.changed(requester) ? 131072 : 65536;
        }
        if ((defaults1 & 0x20) != 0) {
            dirty3 |= 0x180000;
        } else if ((changed3 & 0x380000) == 0) {
            dirty3 |= impl.changedInstance(onFocusChange) ? 1048576 : 524288;
        }
        if ((defaults1 & 0x40) != 0) {
            dirty3 |= 0xc00000;
        } else if ((changed3 & 0x1c00000) == 0) {
            dirty3 |= impl.changed(controller) ? 8388608 : 4194304;
        }
        int footerDefault = defaults1 & 0x80;
        if (footerDefault != 0) {
            dirty3 |= 0x6000000;
        } else if ((changed3 & 0xe000000) == 0) {
            dirty3 |= impl.changedInstance(footer) ? 67108864 : 33554432;
        }
        Modifier modifierArg;
        Function2 footerArg;
        // dirty3 holds nine parameters, typography through footer, hence the shorter mask
        // 0xb6db6db and the expected value 38347922 for the skip test.
        if ((dirty & 0x5b6db6db) == 306783378 && (dirty1 & 0x5b6db6db) == 306783378
                && (dirty2 & 0x5b6db6db) == 306783378 && (dirty3 & 0xb6db6db) == 38347922 && impl.getSkipping()) {
            impl.skipToGroupEnd();
            modifierArg = modifier;
            footerArg = footer;
        } else {
            if (modifierDefault != 0) {
                modifierArg = Modifier.Companion;
            } else {
                modifierArg = modifier;
            }
            if (onTextLayoutDefault != 0) {
                onTextLayoutArg = EmptyTextLayoutCallback.INSTANCE;
            }
            if (footerDefault != 0) {
                footerArg = null;
            } else {
                footerArg = footer;
            }
            impl.startReplaceableGroup(1186217383);
            // The text style's own color is used when it is specified. Only when it is
            // Color.Unspecified does the block below derive a color from the field state.
            long textColor = TextStyleJvm.getColor_0d7_KjU(textStyle);
            Color.Companion.getClass();
            if (textColor == ColorCompanionJvm.getUnspecified_0d7_KjU()) {
                // Packs enabled (dirty 0xe000, shifted right 18 would land wrong, so only the
                // listed shifts apply), colors, isError and interactionSource into slots 0 to 3 in
                // the order the color check below reads them: colors in slot 0, enabled in slot 1,
                // isError in slot 2, interactionSource in slot 3.
                int colorFlags = dirty >> 18 & 0xe | dirty >> 9 & 0x70 | dirty1 >> 15 & 0x380 | dirty1 >> 6 & 0x1c00;
                impl.startReplaceableGroup(364594394);
                State focusedState = FocusInteractionKt.collectIsFocusedAsState(interactionSource, impl, colorFlags >> 9 & 0xe);
                boolean focused = (java.lang.Boolean) focusedState.getValue();
                impl.startReplaceableGroup(1689047860);
                boolean colorsChanged = (colorFlags & 0xe ^ 6) > 4 && impl.changed(colors) || (colorFlags & 6) == 4;
                boolean enabledChanged = ((colorFlags & 0x70 ^ 0x30) > 32 && impl.changed(enabled)
                        || (colorFlags & 0x30) == 32) | colorsChanged;
                boolean anyChanged = ((colorFlags & 0x380 ^ 0x180) > 256 && impl.changed(isError)
                        || (colorFlags & 0x180) == 256) | enabledChanged | impl.changed(focused);
                Object rememberedColor = impl.rememberedValue();
                colorCached: {
                    if (!anyChanged) {
                        Composer.Companion.getClass();
                        if (rememberedColor != Composer.Companion.getEmpty()) {
                            break colorCached;
                        }
                    }
                    // Same precedence as the label color: disabled, then error, then focused, then
                    // unfocused text color. The result here is not written back with
                    // updateRememberedValue; the next composition reads whatever the slot already
                    // holds.
                    rememberedColor = GeneralHelpers.createColor(!enabled ? colors.disabledTextColor
                            : isError ? colors.errorTextColor
                            : ((java.lang.Boolean) focusedState.getValue()).booleanValue() ? colors.focusedTextColor
                            : colors.unfocusedTextColor, impl);
                }
                long colorValue = ColorJvm.unbox_impl(((Color) rememberedColor));
                impl.endReplaceableGroup();
                State textColorState = SnapshotStateKt.rememberUpdatedState(ColorJvm.box_impl(colorValue), impl, 0);
                impl.endReplaceableGroup();
                textColor = ColorJvm.unbox_impl(((Color) textColorState.getValue()));
            }
            impl.endReplaceableGroup();
            impl.startReplaceableGroup(1186217550);
            // The merged style is rebuilt when textStyle's slot reads 4 (8388608 = 4 in slot 7) or
            // the resolved color changed, so a new color always reaches the merged style.
            boolean styleChanged = (dirty & 0x1c00000) == 8388608 | impl.changed(textColor);
            Object rememberedStyle = impl.rememberedValue();
            if (!styleChanged) {
                Composer.Companion.getClass();
                if (rememberedStyle == Composer.Companion.getEmpty()) {
                    // Merges with only the color set; every other argument is left at its default
                    // by the mask 16777214, so the rest of textStyle is kept.
                    rememberedStyle = TextStyleJvm.merge_dA7vx0o$default(textStyle, textColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, 0, 0, null, null, 16777214, null);
                    impl.updateRememberedValue(rememberedStyle);
                }
            } else {
                rememberedStyle = TextStyleJvm.merge_dA7vx0o$default(textStyle, textColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, 0, 0, null, null, 16777214, null);
                impl.updateRememberedValue(rememberedStyle);
            }
            TextStyle mergedStyle = (TextStyle) rememberedStyle;
            impl.endReplaceableGroup();
            // Opens a top-aligned, start-aligned Column carrying the caller's modifier. The node
            // begin sequence that follows is repeated for every layout node in this file.
            impl.startReplaceableGroup(-483455358);
            Arrangement.INSTANCE.getClass();
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Companion.getClass();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, Alignment.Companion.getStart(), impl, 0);
            impl.startReplaceableGroup(-1323940314);
            int columnKeyHash = impl.getCompoundKeyHash();
            PersistentCompositionLocalMap columnLocals = (PersistentCompositionLocalMap) impl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 createNode = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl columnContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifierArg);
            int columnFlags = ((dirty & 0xe) << 3 & 0x70) << 9 & 0x1c00 | 6;
            // Layout nodes can only be emitted into a composition whose applier is an Applier;
            // anything else aborts before a node is created.
            if (!(impl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            impl.startReusableNode();
            // On first insertion a new layout node is created, and on later passes the existing
            // node is reused. Measure policy, composition locals and the key hash are then pushed
            // onto it.
            if (impl.getInserting()) {
                impl.createNode(createNode);
            } else {
                impl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            UpdaterJvm.set_impl(impl, columnPolicy, setMeasurePolicy);
            Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterJvm.set_impl(impl, columnLocals, setCompositionLocals);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), columnKeyHash)) {
                GeneralHelpers.recordCall(columnKeyHash, impl, columnKeyHash, setCompositeKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(columnFlags >> 3 & 0x70, columnContent, SkippableUpdaterJvm.box_impl(impl),
                    impl, 2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            boolean textEmpty;
            // textEmpty drives both the placeholder's visibility and the layout below, and it is
            // computed from the visible text only, not from the selection.
            if (value.getAnnotatedString().getText().length() == 0) {
                textEmpty = true;
            } else {
                textEmpty = false;
            }
            // Collected once here and passed into the field layout, so the placeholder alpha and
            // the inner layout react to the same focus state.
            MutableState focusState = (MutableState) FocusInteractionKt.collectIsFocusedAsState(interactionSource, impl, dirty1 >> 15 & 0xe);
            impl.startReplaceableGroup(-510729787);
            // Hidden while the field is unfocused and empty
            if (placeholder != null) {
                // Hidden while the field is unfocused and empty
                Modifier placeholderModifier = AlphaKt.alpha(PaddingKtJvm.padding_qDBjuR0$default(Modifier.Companion, 0.0F, 0.0F, 0.0F, sizes.labelBottomPadding, 7, null),
                        !((java.lang.Boolean) focusState.getValue()).booleanValue() && textEmpty ? 0.0F : 1.0F);
                impl.startReplaceableGroup(733328855);
                MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, impl, 0);
                impl.startReplaceableGroup(-1323940314);
                int boxKeyHash = impl.getCompoundKeyHash();
                PersistentCompositionLocalMap boxLocals = (PersistentCompositionLocalMap) impl.getCurrentCompositionLocalMap();
                ComposableLambdaImpl boxContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(placeholderModifier);
                if (!(impl.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                impl.startReusableNode();
                if (impl.getInserting()) {
                    impl.createNode(createNode);
                } else {
                    impl.useNode();
                }
                UpdaterJvm.set_impl(impl, boxPolicy, setMeasurePolicy);
                UpdaterJvm.set_impl(impl, boxLocals, setCompositionLocals);
                if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), boxKeyHash)) {
                    GeneralHelpers.recordCall(boxKeyHash, impl, boxKeyHash, setCompositeKeyHash);
                }
                GeneralHelpers.invokeLambdaWithKey(0, boxContent, SkippableUpdaterJvm.box_impl(impl), impl, 2058660585);
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                GeneralHelpers.invokeAndSaveFlags(dirty1 >> 24 & 0xe, placeholder, impl, false, true);
                impl.endReplaceableGroup();
                impl.endReplaceableGroup();
            }
            impl.endReplaceableGroup();
            // The two border widths come straight from the theme sizes, so OutlinedContainer's own
            // Material defaults for widths are never used from this path.
            float focusedBorderWidth = sizes.focusedBorderWidth;
            float unfocusedBorderWidth = sizes.borderWidth;
            // The text length becomes the counter value in OutlinedContainer. For "hello" the
            // counter shows 5.
            int textLength = value.getAnnotatedString().getText().length();
            // The field's actual content (text input, icons, suggestion, footer) is built by
            // OutlinedTextFieldLayout from nearly every argument. It is wrapped as a composable
            // lambda so the container can place it inside its box scope.
            ComposableLambdaImpl containerContent = (ComposableLambdaImpl) ComposableLambdaKt.composableLambda(impl, 1645364626, true, new OutlinedTextFieldLayout(value, maxLines, layoutDirection, leadingIcon, trailingIcon, contentPadding,
                    sizes, minHeight, maxHeight, interactionSource, requester, controller, singleLine, showCounter,
                    colors, leadingContent, suggestion, showSuggestion, type, placeholder, textEmpty, textStyle,
                    enabled, isError, footerArg, onFocusChange, onValueChange, readOnly, mergedStyle,
                    keyboardOptions, keyboardActions, minLines, visualTransformation, onTextLayoutArg, cursorBrush,
                    focusState));
            int dirtyShr9 = dirty >> 9;
            int dirty3Shl3 = dirty3 << 3;
            // Flags re-pack into OutlinedContainer's order. For example, dirty >> 12 & 0xe moves
            // enabled (mask 0xe000) into its slot 0, and dirty2 & 0xe000000 keeps showCounter in
            // the same slot 8 it already had.
            OutlinedContainer(enabled, isError, interactionSource, colors, shape, focusedBorderWidth,
                    unfocusedBorderWidth, textLength, showCounter, maxLength, type, typography, sizes, colorScheme,
                    layoutDirection, containerContent, impl,
                    dirty >> 12 & 0xe | dirty1 >> 18 & 0x70 | dirty1 >> 9 & 0x380 | dirtyShr9 & 0x1c00
                    | dirty2 >> 9 & 0xe000 | dirty2 & 0xe000000 | dirty2 & 0x70000000,
                    dirtyShr9 & 0xe | 0x30000 | dirty3Shl3 & 0x70 | dirty3Shl3 & 0x380 | dirty3Shl3 & 0x1c00
                    | dirty3Shl3 & 0xe000, 0);
            impl.startReplaceableGroup(1186224630);
            // The label is composed after the container, so inside the top-aligned column it is
            // placed below the outlined box.
            if (label != null) {
                label.invoke(impl, dirty2 >> 15 & 0xe);
            }
            GeneralHelpers.saveFourBools(impl, false, false, true, false);
            impl.endReplaceableGroup();
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextFieldLambda(modifierArg, value, onValueChange, type, enabled, readOnly, colors,
                    textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation,
                    onTextLayoutArg, interactionSource, cursorBrush, isError, placeholder, contentPadding, suggestion,
                    showSuggestion, leadingContent, leadingIcon, trailingIcon, label, minHeight, shape, showCounter,
                    maxLength, typography, sizes, colorScheme, layoutDirection, maxHeight, requester, onFocusChange,
                    controller, footerArg, changed, changed1, changed2, changed3, defaults, defaults1));
        }
    }

    /**
     * Draws a clickable icon of fixed width, filling the available height. The icon is a static
     * vector resource or an animated vector that plays once. It is tinted with a remembered color
     * filter, clipped to a circle, and shows a ripple in the scheme's primary color only when
     * showRipple is true.
     */
    public static final void IconButton(long tint, ComposableSizes sizes, boolean alignEnd, ColorScheme2 colorScheme,
            int iconRes, boolean animated, boolean showRipple, MutableInteractionSource interactionSource,
            Function0 onClick, Composer composer, int changed, int defaults) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1300228855);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (impl.changed(tint) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= (defaults & 2) == 0 && impl.changed(sizes) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= impl.changed(alignEnd) ? 256 : 128;
        }
        ColorScheme2 colorSchemeArg;
        // colorScheme is kept in colorSchemeArg on every branch, so the recompose scope always has
        // a value. The theme scheme replaces it only in the non-skipping default path.
        if ((changed & 0x1c00) == 0) {
            int colorSchemeBits;
            if ((defaults & 8) == 0) {
                colorSchemeArg = colorScheme;
                if (impl.changed(colorScheme)) {
                    colorSchemeBits = 2048;
                } else {
                    colorSchemeBits = 1024;
                }
            } else {
                colorSchemeArg = colorScheme;
                colorSchemeBits = 1024;
            }
            dirty |= colorSchemeBits;
        } else {
            colorSchemeArg = colorScheme;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= impl.changed(iconRes) ? 16384 : 8192;
        }
        int animatedDefault = defaults & 0x20;
        if (animatedDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= impl.changed(animated) ? 131072 : 65536;
        }
        int showRippleDefault = defaults & 0x40;
        if (showRippleDefault != 0) {
            dirty |= 0x180000;
        } else if ((0x380000 & changed) == 0) {
            dirty |= impl.changed(showRipple) ? 1048576 : 524288;
        }
        int interactionSourceDefault = defaults & 0x80;
        if (interactionSourceDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= impl.changed(interactionSource) ? 8388608 : 4194304;
        }
        if ((defaults & 0x100) != 0) {
            dirty |= 0x6000000;
        } else if ((0xe000000 & changed) == 0) {
            dirty |= impl.changedInstance(onClick) ? 67108864 : 33554432;
        }
        ComposableSizes sizesArg;
        MutableInteractionSource interactionSourceArg;
        if ((dirty & 0xb6db6db) == 38347922 && impl.getSkipping()) {
            impl.skipToGroupEnd();
            sizesArg = sizes;
            interactionSourceArg = interactionSource;
        } else {
            impl.startDefaults();
            Composer.Companion companion = Composer.Companion;
            if ((changed & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
                sizesArg = sizes;
                interactionSourceArg = interactionSource;
            } else {
                if ((defaults & 2) != 0) {
                    sizesArg = (ComposableSizes) impl.consume(ThemeLocals.getLocalDimensions());
                    dirty &= ~0x70;
                } else {
                    sizesArg = sizes;
                }
                if ((defaults & 8) != 0) {
                    colorSchemeArg = (ColorScheme2) impl.consume(ThemeLocals.getLocalColors());
                    dirty &= ~0x1c00;
                }
                if (animatedDefault != 0) {
                    animated = false;
                }
                if (showRippleDefault != 0) {
                    showRipple = true;
                }
                if (interactionSourceDefault != 0) {
                    // A missing interaction source is created once and remembered, so press and
                    // ripple state survive recomposition. The matching replaceable group is closed
                    // right after.
                    Object rememberedSource = GeneralHelpers.readCompanionValue(impl, -695408295, companion);
                    if (rememberedSource == Composer.Companion.getEmpty()) {
                        rememberedSource = InteractionSourceKt.MutableInteractionSource();
                        impl.updateRememberedValue(rememberedSource);
                    }
                    interactionSourceArg = (MutableInteractionSource) rememberedSource;
                    impl.endReplaceableGroup();
                } else {
                    interactionSourceArg = interactionSource;
                }
            }
            impl.endDefaults();
            // The ripple is always created, since remember calls must run in the same order on
            // every pass, but it is attached only when showRipple is true.
            Indication ripple = RippleKtJvm.rememberRipple_9IZ8Weo(false, 0.0F, colorSchemeArg.primary, impl, 0, 3);
            impl.startReplaceableGroup(-695408154);
            // The tint filter is rebuilt only when tint's slot reads 4; a tint that is reported
            // unchanged reuses the remembered ColorFilter.
            boolean tintChanged = (dirty & 0xe) == 4;
            Object rememberedFilter = impl.rememberedValue();
            if (!tintChanged) {
                companion.getClass();
                if (rememberedFilter == Composer.Companion.getEmpty()) {
                    rememberedFilter = ColorFilterCompanionJvm.tint_xETnrds$default(ColorFilter.Companion, tint, 0, 2, null);
                    impl.updateRememberedValue(rememberedFilter);
                }
            } else {
                rememberedFilter = ColorFilterCompanionJvm.tint_xETnrds$default(ColorFilter.Companion, tint, 0, 2, null);
                impl.updateRememberedValue(rememberedFilter);
            }
            ColorFilter filter = (ColorFilter) rememberedFilter;
            impl.endReplaceableGroup();
            // The outer box is exactly iconButtonSize wide and fills the available height. Its
            // inner box aligns to the top when alignEnd is false and is centered when alignEnd is
            // true.
            float buttonSize = sizesArg.iconButtonSize;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier sizedModifier = SizeKtJvm.width_3ABfNKs(modifierCompanion, buttonSize);
            Modifier fillMaxSize = SizeKt.fillMaxHeight(Modifier.Companion, 1.0f);
            Modifier outerModifier = sizedModifier.then(fillMaxSize);
            impl.startReplaceableGroup(733328855);
            Alignment.Companion.getClass();
            BiasAlignment center = (BiasAlignment) Alignment.Companion.getTopStart();
            MeasurePolicy outerPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, impl, 0);
            impl.startReplaceableGroup(-1323940314);
            int outerKeyHash = impl.getCompoundKeyHash();
            PersistentCompositionLocalMap outerLocals = (PersistentCompositionLocalMap) impl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 createNode = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl outerContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(outerModifier);
            boolean hasApplier = impl.getApplier() instanceof Applier;
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(createNode);
            } else {
                impl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            UpdaterJvm.set_impl(impl, outerPolicy, setMeasurePolicy);
            Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterJvm.set_impl(impl, outerLocals, setCompositionLocals);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), outerKeyHash)) {
                GeneralHelpers.recordCall(outerKeyHash, impl, outerKeyHash, setCompositeKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, outerContent, SkippableUpdaterJvm.box_impl(impl), impl, 2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier buttonModifier = IndicationKt.indication(ClipKt.clip(PaddingKtJvm.padding_3ABfNKs(ClickableKtJvm.clickable_O2vRcR0$default(SizeKtJvm.heightIn_VpY3zN4$default(SizeKt.fillMaxWidth(
                    boxScope.align(modifierCompanion, alignEnd ? Alignment.Companion.getCenter() : Alignment.Companion.getTopCenter()), 1.0F), 0.0F, buttonSize, 1, null).then(fillMaxSize), interactionSourceArg, null, false, null, null, onClick, 28, null), sizesArg.iconPadding), RoundedCornerShapeKt.getCircleShape()), interactionSourceArg, showRipple ? ripple : null);
            impl.startReplaceableGroup(733328855);
            MeasurePolicy buttonPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, impl, 0);
            impl.startReplaceableGroup(-1323940314);
            int buttonKeyHash = impl.getCompoundKeyHash();
            PersistentCompositionLocalMap buttonLocals = (PersistentCompositionLocalMap) impl.getCurrentCompositionLocalMap();
            ComposableLambdaImpl buttonContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(buttonModifier);
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(createNode);
            } else {
                impl.useNode();
            }
            UpdaterJvm.set_impl(impl, buttonPolicy, setMeasurePolicy);
            UpdaterJvm.set_impl(impl, buttonLocals, setCompositionLocals);
            if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), buttonKeyHash)) {
                GeneralHelpers.recordCall(buttonKeyHash, impl, buttonKeyHash, setCompositeKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, buttonContent, SkippableUpdaterJvm.box_impl(impl), impl, 2058660585);
            // The icon is centered in the clickable box and its height is capped at iconHeight.
            Modifier iconModifier = SizeKtJvm.heightIn_VpY3zN4$default(boxScope.align(modifierCompanion, Alignment.Companion.getCenter()), 0.0F, sizesArg.iconHeight, 1, null);
            // Animated icons load an AnimatedImageVector and draw it at the atEnd state. The state
            // starts false, so the first frame is the start of the animation.
            if (animated) {
                impl.startReplaceableGroup(-55633116);
                AnimatedImageVector.Companion vectorMarker = AnimatedImageVector.Companion;
                AnimatedImageVector vector = AnimatedVectorResources_androidKt.animatedVectorResource(vectorMarker, iconRes, impl, 0);
                Object rememberedAtEnd = GeneralHelpers.readCompanionValue(impl, -55633021, companion);
                Object empty = Composer.Companion.getEmpty();
                if (rememberedAtEnd == empty) {
                    rememberedAtEnd = SnapshotStateKt.mutableStateOf(java.lang.Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    impl.updateRememberedValue(rememberedAtEnd);
                }
                MutableState atEndState = (MutableState) rememberedAtEnd;
                impl.endReplaceableGroup();
                ImageKt.Image(AnimatedVectorPainterResources_androidKt.rememberAnimatedVectorPainter(vector,
                        (java.lang.Boolean) atEndState.getValue(), impl, 0), null, iconModifier, null, null, 0.0F,
                        filter, impl, 56, 56);
                Unit effectKey = Unit.INSTANCE;
                impl.startReplaceableGroup(-55632770);
                Object rememberedEffect = impl.rememberedValue();
                if (rememberedEffect == empty) {
                    rememberedEffect = new ToggleStateAction(atEndState, null);
                    impl.updateRememberedValue(rememberedEffect);
                }
                Function2 effect = (Function2) rememberedEffect;
                impl.endReplaceableGroup();
                // Keyed on Unit.INSTANCE, so the effect launches once when this branch enters
                // composition and is not restarted by recomposition. It receives atEndState, the
                // only thing that can move the animation.
                EffectsKt.LaunchedEffect(effectKey, effect, impl, 0);
                impl.endReplaceableGroup();
            } else {
                impl.startReplaceableGroup(-55632735);
                // Static icons come from the current resources via rememberVectorResource, drawn
                // at full alpha with the same tint filter.
                ImageKt.Image(ComposeUtils.rememberVectorResource(ComposeResources.currentResources(impl), iconRes, impl,
                        dirty >> 9 & 0x70 | 8), null, iconModifier, null, null, 1.0f, filter, impl, 48, 56);
                impl.endReplaceableGroup();
            }
            GeneralHelpers.saveFourBools(impl, false, true, false, false);
            GeneralHelpers.saveFourBools(impl, false, true, false, false);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BoxLazyListLambda(tint, sizesArg, alignEnd, colorSchemeArg, iconRes, animated, showRipple,
                    interactionSourceArg, onClick, changed, defaults));
        }
    }

    /**
     * Wraps content in a box with an animated border, an animated container fill and a shape clip,
     * and optionally overlays a character counter at the bottom end. Colors follow the disabled,
     * error, focused, unfocused precedence, and the border also thickens while focused.
     */
    public static final void OutlinedContainer(boolean enabled, boolean isError, InteractionSource interactionSource,
            TextFieldColors2 colors, Shape shape, float focusedBorderWidth, float unfocusedBorderWidth, int count,
            boolean showCounter, Integer maxLength, TextFieldType type, AppTypography2 typography,
            ComposableSizes sizes, ColorScheme2 colorScheme, LayoutDirection layoutDirection, Function3 content,
            Composer composer, int changed, int changed1, int defaults) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(2141464614);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (impl.changed(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= impl.changed(isError) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= impl.changed(interactionSource) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= impl.changed(colors) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= impl.changed(shape) ? 16384 : 8192;
        }
        if ((changed & 0x70000) == 0) {
            dirty |= (defaults & 0x20) == 0 && impl.changed(focusedBorderWidth) ? 131072 : 65536;
        }
        if ((changed & 0x380000) == 0) {
            dirty |= (defaults & 0x40) == 0 && impl.changed(unfocusedBorderWidth) ? 1048576 : 524288;
        }
        if ((defaults & 0x80) != 0) {
            dirty |= 12582912;
        } else if ((0x1c00000 & changed) == 0) {
            dirty |= impl.changed(count) ? 8388608 : 4194304;
        }
        if ((defaults & 0x100) != 0) {
            dirty |= 100663296;
        } else if ((0xe000000 & changed) == 0) {
            dirty |= impl.changed(showCounter) ? 67108864 : 33554432;
        }
        if ((defaults & 0x200) != 0) {
            dirty |= 805306368;
        } else if ((0x70000000 & changed) == 0) {
            dirty |= impl.changed(maxLength) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((defaults & 0x400) != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (impl.changed(type) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x70) == 0) {
            dirty1 |= (defaults & 0x800) == 0 && impl.changed(typography) ? 32 : 16;
        }
        if ((changed1 & 0x380) == 0) {
            dirty1 |= (defaults & 0x1000) == 0 && impl.changed(sizes) ? 256 : 128;
        }
        if ((changed1 & 0x1c00) == 0) {
            dirty1 |= (defaults & 0x2000) == 0 && impl.changed(colorScheme) ? 2048 : 1024;
        }
        if ((changed1 & 0xe000) == 0) {
            // Written inverted but equivalent to the other slots: an omitted or unchanged layout
            // direction records 2 (8192 in slot 4), a changed one 4 (16384).
            dirty1 |= (defaults & 0x4000) != 0 || !impl.changed(layoutDirection) ? 8192 : 16384;
        }
        if ((defaults & 0x8000) != 0) {
            dirty1 |= 196608;
        } else if ((changed1 & 0x70000) == 0) {
            dirty1 |= impl.changedInstance(content) ? 131072 : 65536;
        }
        ColorScheme2 colorSchemeArg;
        LayoutDirection layoutDirectionArg;
        AppTypography2 typographyArg;
        ComposableSizes sizesArg;
        if ((dirty & 0x5b6db6db) == 306783378 && (dirty1 & 0x5b6db) == 74898 && impl.getSkipping()) {
            impl.skipToGroupEnd();
            colorSchemeArg = colorScheme;
            layoutDirectionArg = layoutDirection;
            typographyArg = typography;
            sizesArg = sizes;
        } else {
            impl.startDefaults();
            if ((changed & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
                if ((defaults & 0x20) != 0) {
                    dirty &= ~0x70000;
                }
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                }
                if ((defaults & 0x800) != 0) {
                    dirty1 &= ~0x70;
                }
                if ((defaults & 0x1000) != 0) {
                    dirty1 &= ~0x380;
                }
                if ((defaults & 0x2000) != 0) {
                    dirty1 &= ~0x1c00;
                }
                if ((defaults & 0x4000) != 0) {
                    dirty1 &= ~0xe000;
                }
                layoutDirectionArg = layoutDirection;
                typographyArg = typography;
                sizesArg = sizes;
                colorSchemeArg = colorScheme;
            } else {
                if ((defaults & 0x20) != 0) {
                    // Only when the caller omits them do the border widths fall back to Material's
                    // OutlinedTextFieldDefaults thicknesses. DecorationBox always passes theme
                    // widths.
                    OutlinedTextFieldDefaults.INSTANCE.getClass();
                    focusedBorderWidth = OutlinedTextFieldDefaultsJvm.getFocusedBorderThickness_D9Ej5fM(OutlinedTextFieldDefaults.INSTANCE);
                    dirty &= ~0x70000;
                }
                if ((defaults & 0x40) != 0) {
                    OutlinedTextFieldDefaults.INSTANCE.getClass();
                    unfocusedBorderWidth = OutlinedTextFieldDefaultsJvm.getUnfocusedBorderThickness_D9Ej5fM(OutlinedTextFieldDefaults.INSTANCE);
                    dirty &= ~0x380000;
                }
                if ((defaults & 0x800) != 0) {
                    typographyArg = (AppTypography2) impl.consume(ThemeLocals.localTypography2);
                    dirty1 &= ~0x70;
                } else {
                    typographyArg = typography;
                }
                if ((defaults & 0x1000) != 0) {
                    sizesArg = (ComposableSizes) impl.consume(ThemeLocals.getLocalDimensions());
                    dirty1 &= ~0x380;
                } else {
                    sizesArg = sizes;
                }
                if ((defaults & 0x2000) != 0) {
                    colorSchemeArg = (ColorScheme2) impl.consume(ThemeLocals.getLocalColors());
                    dirty1 &= ~0x1c00;
                } else {
                    colorSchemeArg = colorScheme;
                }
                if ((defaults & 0x4000) != 0) {
                    layoutDirectionArg = (LayoutDirection) impl.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    dirty1 &= ~0xe000;
                } else {
                    layoutDirectionArg = layoutDirection;
                }
            }
            impl.endDefaults();
            int dirtyShr3 = dirty >> 3;
            // Keeps enabled, isError, interactionSource and colors in their own slots and pulls
            // focusedBorderWidth and unfocusedBorderWidth down one slot, dropping shape, for the
            // border block.
            int borderFlags = dirty & 0xe | dirty & 0x70 | dirty & 0x380 | dirty & 0x1c00 | dirtyShr3 & 0xe000
                    | dirtyShr3 & 0x70000;
            impl.startReplaceableGroup(-1938045080);
            // Focus is collected twice from the same source, once for the border width and once
            // inside the color block, so each remembered computation keys on its own read.
            State focusedState = FocusInteractionKt.collectIsFocusedAsState(interactionSource, impl, borderFlags >> 6 & 0xe);
            int borderFlagsShl3 = borderFlags << 3;
            int colorFlags = borderFlagsShl3 & 0x1c00
                    | (borderFlags >> 9 & 0xe | borderFlagsShl3 & 0x70 | borderFlagsShl3 & 0x380);
            impl.startReplaceableGroup(1423423456);
            State colorFocusedState = FocusInteractionKt.collectIsFocusedAsState(interactionSource, impl, colorFlags >> 9 & 0xe);
            boolean colorFocused = (java.lang.Boolean) colorFocusedState.getValue();
            impl.startReplaceableGroup(-173436746);
            boolean stateChanged = ((colorFlags & 0x70 ^ 0x30) > 32 && impl.changed(enabled) || (colorFlags & 0x30) == 32)
                    | ((colorFlags & 0x380 ^ 0x180) > 256 && impl.changed(isError) || (colorFlags & 0x180) == 256);
            boolean focusChanged = impl.changed(colorFocused) | stateChanged;
            boolean borderColorChanged = ((colorFlags & 0xe ^ 6) > 4 && impl.changed(colors) || (colorFlags & 6) == 4)
                    | focusChanged;
            Object rememberedBorderColor = impl.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            borderColorCached: {
                if (!borderColorChanged) {
                    companion.getClass();
                    if (rememberedBorderColor != Composer.Companion.getEmpty()) {
                        break borderColorCached;
                    }
                }
                // The border color follows the indicator colors: disabled, then error, then
                // focused, then unfocused. It is written back only when it is recomputed.
                rememberedBorderColor = GeneralHelpers.createColor(!enabled ? colors.disabledIndicatorColor
                        : isError ? colors.errorIndicatorColor
                        : ((java.lang.Boolean) colorFocusedState.getValue()).booleanValue()
                        ? colors.focusedIndicatorColor : colors.unfocusedIndicatorColor, impl);
            }
            long borderColor = ColorJvm.unbox_impl(((Color) rememberedBorderColor));
            impl.endReplaceableGroup();
            State borderColorState;
            // Border color changes are animated over 150 ms with fast-out-slow-in easing only
            // while enabled. A disabled field jumps to its color without animation.
            if (enabled) {
                impl.startReplaceableGroup(-173436502);
                borderColorState = SingleValueAnimationKtJvm.animateColorAsState_euL9pac(borderColor, AnimationSpecKt.tween(150, 0, EasingKt.getFastOutSlowInEasing()), "", null, impl,
                        432, 8);
                impl.endReplaceableGroup();
            } else {
                impl.startReplaceableGroup(-173436356);
                borderColorState = SnapshotStateKt.rememberUpdatedState(ColorJvm.box_impl(borderColor), impl, 0);
                impl.endReplaceableGroup();
            }
            impl.endReplaceableGroup();
            boolean focused = (java.lang.Boolean) focusedState.getValue();
            impl.startReplaceableGroup(-1616096357);
            boolean focusedChanged = impl.changed(focused);
            Object rememberedWidth = impl.rememberedValue();
            widthCached: {
                if (!focusedChanged) {
                    companion.getClass();
                    if (rememberedWidth != Composer.Companion.getEmpty()) {
                        break widthCached;
                    }
                }
                // The target width is the focused width while focused and the unfocused width
                // otherwise, remembered until the focus value changes.
                float targetWidth = ((java.lang.Boolean) focusedState.getValue()).booleanValue() ? focusedBorderWidth
                        : unfocusedBorderWidth;
                rememberedWidth = DpJvm.box_impl(targetWidth);
                impl.updateRememberedValue(rememberedWidth);
            }
            float borderWidth = ((Dp) rememberedWidth).getValue();
            impl.endReplaceableGroup();
            State borderWidthState;
            // While enabled the width animates with the same 150 ms tween. When disabled the width
            // is pinned to unfocusedBorderWidth whatever the focus, so a disabled field never
            // shows the thick border.
            if (enabled) {
                impl.startReplaceableGroup(-1616096231);
                borderWidthState = AnimateAsStateKtJvm.animateDpAsState_AjpBEmI(borderWidth, AnimationSpecKt.tween(150, 0, EasingKt.getFastOutSlowInEasing()), "", null, impl, 432,
                        8);
                impl.endReplaceableGroup();
            } else {
                impl.startReplaceableGroup(-1616096084);
                borderWidthState = SnapshotStateKt.rememberUpdatedState(DpJvm.box_impl(unfocusedBorderWidth), impl, 0);
                impl.endReplaceableGroup();
            }
            // The current animated width and color are combined into one BorderStroke wrapped in
            // updated state, so the border modifier below always reads the latest stroke.
            State borderState = SnapshotStateKt.rememberUpdatedState(BorderStrokeJvm.new_(((Dp) borderWidthState.getValue()).getValue(),
                    SolidColorJvm.new_(ColorJvm.unbox_impl(((Color) borderColorState.getValue())))), impl, 0);
            impl.endReplaceableGroup();
            int dirtyShl3 = dirty << 3;
            int containerFlags = dirty >> 9 & 0xe | dirtyShl3 & 0x70 | dirtyShl3 & 0x380 | dirtyShl3 & 0x1c00;
            impl.startReplaceableGroup(-1063090222);
            State containerFocusedState = FocusInteractionKt.collectIsFocusedAsState(interactionSource, impl, containerFlags >> 9 & 0xe);
            boolean containerFocused = (java.lang.Boolean) containerFocusedState.getValue();
            impl.startReplaceableGroup(1379861580);
            boolean containerStateChanged = ((containerFlags & 0xe ^ 6) > 4 && impl.changed(colors)
                    || (containerFlags & 6) == 4)
                    | ((containerFlags & 0x70 ^ 0x30) > 32 && impl.changed(enabled) || (containerFlags & 0x30) == 32);
            boolean containerColorChanged = ((containerFlags & 0x380 ^ 0x180) > 256 && impl.changed(isError)
                    || (containerFlags & 0x180) == 256) | containerStateChanged | impl.changed(containerFocused);
            Object rememberedContainerColor = impl.rememberedValue();
            containerColorCached: {
                if (!containerColorChanged) {
                    companion.getClass();
                    if (rememberedContainerColor != Composer.Companion.getEmpty()) {
                        break containerColorCached;
                    }
                }
                // The container fill uses the same precedence with the container colors and,
                // unlike the border, is animated whether or not the field is enabled.
                rememberedContainerColor = GeneralHelpers.createColor(!enabled ? colors.disabledContainerColor
                        : isError ? colors.errorContainerColor
                        : ((java.lang.Boolean) containerFocusedState.getValue()).booleanValue()
                        ? colors.focusedContainerColor : colors.unfocusedContainerColor, impl);
            }
            long containerColor = ColorJvm.unbox_impl(((Color) rememberedContainerColor));
            impl.endReplaceableGroup();
            State containerColorState = SingleValueAnimationKtJvm.animateColorAsState_euL9pac(containerColor, AnimationSpecKt.tween(150, 0, EasingKt.getFastOutSlowInEasing()),
                    "", null, impl, 432, 8);
            impl.endReplaceableGroup();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The box height is set to its minimum intrinsic height. The composed modifier then
            // adds the BorderedModifier behavior, which gets the interaction source, type, scheme,
            // sizes and layout direction.
            Modifier intrinsicModifier = IntrinsicKt.height(modifierCompanion, IntrinsicSize.Min);
            impl.startReplaceableGroup(-185695907);
            BorderedModifier borderedModifier = new BorderedModifier(interactionSource, type, colorSchemeArg,
                    sizesArg, layoutDirectionArg);
            int inspectableMarker = (InspectableValueKt.isDebugInspectorInfoEnabled() ? 1 : 0);
            Modifier composedModifier = ComposedModifierKt.composed(intrinsicModifier, InspectableValueKt.getNoInspectorInfo(), borderedModifier);
            impl.endReplaceableGroup();
            // Order matters: border, then background in the same shape, then a clip to the shape,
            // so the fill and the content stay inside the rounded outline.
            Modifier boxModifier = ClipKt.clip(BackgroundKtJvm.background_bw27NRU(BorderKt.border(composedModifier,
                    (BorderStroke) borderState.getValue(), shape), ColorJvm.unbox_impl(((Color) containerColorState.getValue())), shape),
                    shape);
            impl.startReplaceableGroup(733328855);
            Alignment.Companion.getClass();
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, impl, 0);
            impl.startReplaceableGroup(-1323940314);
            int boxKeyHash = impl.getCompoundKeyHash();
            PersistentCompositionLocalMap boxLocals = (PersistentCompositionLocalMap) impl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 createNode = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl boxContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(boxModifier);
            if (!(impl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(createNode);
            } else {
                impl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            UpdaterJvm.set_impl(impl, boxPolicy, setMeasurePolicy);
            Function2 setCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterJvm.set_impl(impl, boxLocals, setCompositionLocals);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), boxKeyHash)) {
                GeneralHelpers.recordCall(boxKeyHash, impl, boxKeyHash, setCompositeKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, boxContent, SkippableUpdaterJvm.box_impl(impl), impl, 2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Content is invoked with the box scope as receiver. Slot 0 is marked static (6), and
            // the content lambda's own slot is shifted down from dirty1.
            content.invoke(boxScope, impl, dirty1 >> 12 & 0x70 | 6);
            impl.startReplaceableGroup(1917740042);
            // The counter is a row aligned bottom end with counterPadding on the end and bottom.
            // It shows the count and, when maxLength is set, a separate "/max" text.
            if (showCounter) {
                float counterPadding = sizesArg.counterPadding;
                Modifier counterModifier = boxScope.align(PaddingKtJvm.padding_qDBjuR0$default(modifierCompanion, 0.0F, 0.0F, counterPadding, counterPadding, 3, null), Alignment.Companion.getBottomEnd());
                impl.startReplaceableGroup(693286680);
                Arrangement.INSTANCE.getClass();
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), impl, 0);
                impl.startReplaceableGroup(-1323940314);
                int rowKeyHash = impl.getCompoundKeyHash();
                PersistentCompositionLocalMap rowLocals = (PersistentCompositionLocalMap) impl.getCurrentCompositionLocalMap();
                ComposableLambdaImpl rowContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(counterModifier);
                if (!(impl.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                impl.startReusableNode();
                if (impl.getInserting()) {
                    impl.createNode(createNode);
                } else {
                    impl.useNode();
                }
                UpdaterJvm.set_impl(impl, rowPolicy, setMeasurePolicy);
                UpdaterJvm.set_impl(impl, rowLocals, setCompositionLocals);
                if (impl.getInserting() || !Intrinsics.areEqual(impl.rememberedValue(), rowKeyHash)) {
                    GeneralHelpers.recordCall(rowKeyHash, impl, rowKeyHash, setCompositeKeyHash);
                }
                GeneralHelpers.invokeLambdaWithKey(0, rowContent, SkippableUpdaterJvm.box_impl(impl), impl, 2058660585);
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                TextStyle counterStyle = typographyArg.bodySmall;
                impl.startReplaceableGroup(1425298406);
                // The counter color is recomputed when count (mask 0x1c00000 reading 4) or
                // maxLength (mask 0x70000000 reading 4) changed, or when the color scheme did.
                int countChanged = ((dirty & 0x1c00000) == 8388608 ? 1 : 0)
                        | ((0x70000000 & dirty) == 536870912 ? 1 : 0);
                int colorSchemeChanged;
                if (((dirty1 & 0x1c00 ^ 0xc00) <= 2048 || !impl.changed(colorSchemeArg)) && (dirty1 & 0xc00) != 2048) {
                    colorSchemeChanged = 0;
                } else {
                    colorSchemeChanged = 1;
                }
                int counterColorChanged = countChanged | colorSchemeChanged;
                Object rememberedCounterColor = impl.rememberedValue();
                if (counterColorChanged == 0) {
                    companion.getClass();
                    if (rememberedCounterColor == Composer.Companion.getEmpty()) {
                        // The error color is used only when maxLength is set and the count exceeds
                        // it. Count 12 with maxLength 10 turns red, and count 10 with maxLength 10
                        // does not.
                        rememberedCounterColor = GeneralHelpers.createColor(maxLength != null
                                && count > maxLength.intValue() ? colorSchemeArg.error
                                : colorSchemeArg.onSurfaceVariant, impl);
                    }
                } else {
                    rememberedCounterColor = GeneralHelpers.createColor(maxLength != null
                            && count > maxLength.intValue() ? colorSchemeArg.error
                            : colorSchemeArg.onSurfaceVariant, impl);
                }
                long counterColor = ColorJvm.unbox_impl(((Color) rememberedCounterColor));
                impl.endReplaceableGroup();
                TextKtJvm.Text__4IGK_g(String.valueOf(count), null, counterColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, counterStyle, impl, 0, 0, 65530);
                impl.startReplaceableGroup(1971876425);
                // With maxLength 10 and count 4 the row reads "4" followed by "/10". Without a
                // maximum only the count is shown.
                if (maxLength != null) {
                    TextKtJvm.Text__4IGK_g("/" + maxLength, null, counterColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, counterStyle, impl, 0, 0, 65530);
                }
                GeneralHelpers.saveFourBools(impl, false, false, true, false);
                impl.endReplaceableGroup();
            }
            GeneralHelpers.saveFourBools(impl, false, false, true, false);
            impl.endReplaceableGroup();
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ButtonLambda(enabled, isError, interactionSource, colors, shape, focusedBorderWidth,
                    unfocusedBorderWidth, count, showCounter, maxLength, type, typographyArg, sizesArg,
                    colorSchemeArg, layoutDirectionArg, content, changed, changed1, defaults));
        }
    }

    /**
     * Returns the minimum field height for a type: compactMinHeight for ordinal 4, inlineMinHeight
     * for ordinal 5, and defaultMinHeight for every other type. It is remembered until type or
     * sizes change.
     */
    public static final float minHeight(TextFieldType type, ComposableSizes sizes, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startReplaceableGroup(1591827148);
        impl.startReplaceableGroup(1741581261);
        // Type counts as changed when its slot reads 4, or when the slot is uncertain and
        // impl.changed reports a change. Sizes is always compared because no slot for it is
        // passed.
        boolean inputsChanged = ((changed & 0xe ^ 6) > 4 && impl.changed(type) || (changed & 6) == 4) | impl.changed(sizes);
        Object rememberedHeight = impl.rememberedValue();
        if (!inputsChanged) {
            Composer.Companion.getClass();
            if (rememberedHeight != Composer.Companion.getEmpty()) {
                // On a cache hit both groups must still be closed before returning, or the
                // composer's group stack would be left unbalanced.
                float height = ((Dp) rememberedHeight).getValue();
                impl.endReplaceableGroup();
                impl.endReplaceableGroup();
                return height;
            }
        }
        int ordinal = type.ordinal();
        float height = ordinal != 4 ? ordinal != 5 ? sizes.defaultMinHeight : sizes.inlineMinHeight
                : sizes.compactMinHeight;
        rememberedHeight = DpJvm.box_impl(height);
        impl.updateRememberedValue(rememberedHeight);
        float result = ((Dp) rememberedHeight).getValue();
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        return result;
    }

    /**
     * Maps a TextFieldType ordinal to a complete TextFieldColors2 built from the scheme. Disabled
     * colors are 50% alpha copies, and error text, cursor, indicator, label and placeholder colors
     * can each be overridden. It is not remembered, so it is rebuilt on every call.
     */
    public static final TextFieldColors2 textFieldColors(TextFieldType type, ColorScheme2 colorScheme,
            Color errorTextColor, Color errorCursorColor, Color errorIndicatorColor, Color errorLabelColor,
            Color errorPlaceholderColor, Composer composer, int defaults, int defaults1) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startReplaceableGroup(266185602);
        ColorScheme2 colorSchemeArg;
        if ((defaults & 2) != 0) {
            colorSchemeArg = (ColorScheme2) impl.consume(ThemeLocals.getLocalColors());
        } else {
            colorSchemeArg = colorScheme;
        }
        Color errorPlaceholderArg = null;
        Color errorTextArg;
        // Each override is honored only when its defaults bit is clear. A set bit means the
        // override was omitted and the type's fallback color is used instead.
        if ((defaults & 0x20) != 0) {
            errorTextArg = null;
        } else {
            errorTextArg = errorTextColor;
        }
        Color errorCursorArg;
        if ((defaults & 0x800) != 0) {
            errorCursorArg = null;
        } else {
            errorCursorArg = errorCursorColor;
        }
        Color errorIndicatorArg;
        if ((defaults & 0x10000) != 0) {
            errorIndicatorArg = null;
        } else {
            errorIndicatorArg = errorIndicatorColor;
        }
        Color errorLabelArg;
        if ((defaults1 & 2) != 0) {
            errorLabelArg = null;
        } else {
            errorLabelArg = errorLabelColor;
        }
        if ((defaults1 & 0x20) == 0) {
            errorPlaceholderArg = errorPlaceholderColor;
        }
        // Base palette read from the scheme: onSurfaceVariant for secondary text and icons,
        // onBackground for main text, primary for the focused indicator, outline and
        // outlineVariant for unfocused indicators.
        long secondaryText = colorSchemeArg.onSurfaceVariant;
        long text = colorSchemeArg.onBackground;
        long icon = colorSchemeArg.onSurfaceVariant;
        long focusedIndicator = colorSchemeArg.primary;
        long error = colorSchemeArg.error;
        long outline = colorSchemeArg.outline;
        long background = colorSchemeArg.background;
        long surface = colorSchemeArg.surface;
        long surfaceVariant = colorSchemeArg.surfaceVariant;
        long divider = colorSchemeArg.outlineVariant;
        Color.Companion.getClass();
        // Despite its name, this value is fully transparent, and it stands in wherever a type
        // should draw no container or no indicator.
        long unspecified = ColorCompanionJvm.getTransparent_0d7_KjU();
        TextSelectionColors selectionColors = (TextSelectionColors) impl.consume(TextSelectionColorsKt.getLocalTextSelectionColors());
        int ordinal = type.ordinal();
        TextFieldColors2 result;
        // Any ordinal other than 0 to 5 throws NoWhenBranchMatchedException, so adding a
        // TextFieldType value requires a new branch here, as in textStyle and shape.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                throw new NoWhenBranchMatchedException();
                            }
                            // Ordinal 5: all container and indicator slots are transparent, and
                            // the error indicator also falls back to transparent unless
                            // overridden, so this type draws no box of its own.
                            long disabledText = ColorJvm.copy_wmQWz5c$default(text, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                            // Error text and cursor fall back to the scheme's error color, while
                            // the error label falls back to the plain secondary text color.
                            long errorTextValue = errorTextArg != null ? ColorJvm.unbox_impl(errorTextArg) : error;
                            long errorCursorValue = errorCursorArg != null ? ColorJvm.unbox_impl(errorCursorArg) : error;
                            long errorIndicatorValue = errorIndicatorArg != null ? ColorJvm.unbox_impl(errorIndicatorArg) : unspecified;
                            ColorJvm.copy_wmQWz5c$default(icon, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                            long disabledIcon = ColorJvm.copy_wmQWz5c$default(icon, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                            long disabledTrailingIcon = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                            long disabledLabel = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                            long errorLabelValue = errorLabelArg != null ? ColorJvm.unbox_impl(errorLabelArg) : secondaryText;
                            long disabledPlaceholder = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                            long errorPlaceholderValue = errorPlaceholderArg != null ? ColorJvm.unbox_impl(errorPlaceholderArg) : error;
                            ColorJvm.copy_wmQWz5c$default(text, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                            ColorJvm.copy_wmQWz5c$default(text, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                            result = new TextFieldColors2(text, text, disabledText, errorTextValue, unspecified,
                                    unspecified, unspecified, unspecified, text, errorCursorValue, selectionColors,
                                    unspecified, unspecified, unspecified, errorIndicatorValue, icon, icon,
                                    disabledIcon, icon, secondaryText, secondaryText, disabledTrailingIcon, error,
                                    secondaryText, secondaryText, disabledLabel, errorLabelValue, secondaryText,
                                    secondaryText, disabledPlaceholder, errorPlaceholderValue);
                        } else {
                            // Ordinal 4: surface containers, a primary focused indicator and
                            // outline for the unfocused and disabled indicators; the error
                            // indicator falls back to the error color.
                            long disabledText = ColorJvm.copy_wmQWz5c$default(text, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                            long errorTextValue = errorTextArg != null ? ColorJvm.unbox_impl(errorTextArg) : error;
                            long errorCursorValue = errorCursorArg != null ? ColorJvm.unbox_impl(errorCursorArg) : error;
                            long errorIndicatorValue = errorIndicatorArg != null ? ColorJvm.unbox_impl(errorIndicatorArg) : error;
                            ColorJvm.copy_wmQWz5c$default(icon, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                            long disabledIcon = ColorJvm.copy_wmQWz5c$default(icon, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                            long disabledTrailingIcon = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                            long disabledLabel = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                            long errorLabelValue = errorLabelArg != null ? ColorJvm.unbox_impl(errorLabelArg) : secondaryText;
                            long disabledPlaceholder = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                            long errorPlaceholderValue = errorPlaceholderArg != null ? ColorJvm.unbox_impl(errorPlaceholderArg) : error;
                            ColorJvm.copy_wmQWz5c$default(text, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                            ColorJvm.copy_wmQWz5c$default(text, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                            result = new TextFieldColors2(text, text, disabledText, errorTextValue, surface, surface,
                                    surface, surface, text, errorCursorValue, selectionColors, focusedIndicator,
                                    outline, outline, errorIndicatorValue, icon, icon, disabledIcon, icon,
                                    secondaryText, secondaryText, disabledTrailingIcon, error, secondaryText,
                                    secondaryText, disabledLabel, errorLabelValue, secondaryText, secondaryText,
                                    disabledPlaceholder, errorPlaceholderValue);
                        }
                    } else {
                        // Ordinal 3: surface containers with transparent indicators; the error
                        // indicator also defaults to transparent.
                        long disabledText = ColorJvm.copy_wmQWz5c$default(text, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                        long errorTextValue = errorTextArg != null ? ColorJvm.unbox_impl(errorTextArg) : error;
                        long errorCursorValue = errorCursorArg != null ? ColorJvm.unbox_impl(errorCursorArg) : error;
                        long errorIndicatorValue = errorIndicatorArg != null ? ColorJvm.unbox_impl(errorIndicatorArg) : unspecified;
                        ColorJvm.copy_wmQWz5c$default(icon, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                        long disabledIcon = ColorJvm.copy_wmQWz5c$default(icon, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                        long disabledTrailingIcon = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                        long disabledLabel = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                        long errorLabelValue = errorLabelArg != null ? ColorJvm.unbox_impl(errorLabelArg) : secondaryText;
                        long disabledPlaceholder = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                        long errorPlaceholderValue = errorPlaceholderArg != null ? ColorJvm.unbox_impl(errorPlaceholderArg) : error;
                        ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                        ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                        result = new TextFieldColors2(text, text, disabledText, errorTextValue, surface, surface,
                                surface, surface, text, errorCursorValue, selectionColors, unspecified, unspecified,
                                unspecified, errorIndicatorValue, icon, icon, disabledIcon, icon, secondaryText,
                                secondaryText, disabledTrailingIcon, error, secondaryText, secondaryText,
                                disabledLabel, errorLabelValue, secondaryText, secondaryText, disabledPlaceholder,
                                errorPlaceholderValue);
                    }
                } else {
                    // Ordinal 2: background-colored containers with transparent indicators and a
                    // transparent default error indicator.
                    long disabledText = ColorJvm.copy_wmQWz5c$default(text, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                    long errorTextValue = errorTextArg != null ? ColorJvm.unbox_impl(errorTextArg) : error;
                    long errorCursorValue = errorCursorArg != null ? ColorJvm.unbox_impl(errorCursorArg) : error;
                    long errorIndicatorValue = errorIndicatorArg != null ? ColorJvm.unbox_impl(errorIndicatorArg) : unspecified;
                    ColorJvm.copy_wmQWz5c$default(icon, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                    long disabledIcon = ColorJvm.copy_wmQWz5c$default(icon, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                    long disabledTrailingIcon = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                    long disabledLabel = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                    long errorLabelValue = errorLabelArg != null ? ColorJvm.unbox_impl(errorLabelArg) : secondaryText;
                    long disabledPlaceholder = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                    long errorPlaceholderValue = errorPlaceholderArg != null ? ColorJvm.unbox_impl(errorPlaceholderArg) : error;
                    ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                    ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                    result = new TextFieldColors2(text, text, disabledText, errorTextValue, background, background,
                            background, background, text, errorCursorValue, selectionColors, unspecified, unspecified,
                            unspecified, errorIndicatorValue, icon, icon, disabledIcon, icon, secondaryText,
                            secondaryText, disabledTrailingIcon, error, secondaryText, secondaryText, disabledLabel,
                            errorLabelValue, secondaryText, secondaryText, disabledPlaceholder,
                            errorPlaceholderValue);
                }
            } else {
                // Ordinal 1: surfaceVariant containers, a primary focused indicator and
                // outlineVariant for the other indicators; the error indicator falls back to
                // error.
                long disabledText = ColorJvm.copy_wmQWz5c$default(text, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                long errorTextValue = errorTextArg != null ? ColorJvm.unbox_impl(errorTextArg) : error;
                long errorCursorValue = errorCursorArg != null ? ColorJvm.unbox_impl(errorCursorArg) : error;
                long errorIndicatorValue = errorIndicatorArg != null ? ColorJvm.unbox_impl(errorIndicatorArg) : error;
                ColorJvm.copy_wmQWz5c$default(icon, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                long disabledIcon = ColorJvm.copy_wmQWz5c$default(icon, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                long disabledTrailingIcon = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                long disabledLabel = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                long errorLabelValue = errorLabelArg != null ? ColorJvm.unbox_impl(errorLabelArg) : secondaryText;
                long disabledPlaceholder = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                long errorPlaceholderValue = errorPlaceholderArg != null ? ColorJvm.unbox_impl(errorPlaceholderArg) : error;
                ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
                result = new TextFieldColors2(text, text, disabledText, errorTextValue, surfaceVariant, surfaceVariant,
                        surfaceVariant, surfaceVariant, text, errorCursorValue, selectionColors, focusedIndicator,
                        divider, divider, errorIndicatorValue, icon, icon, disabledIcon, icon, secondaryText,
                        secondaryText, disabledTrailingIcon, error, secondaryText, secondaryText, disabledLabel,
                        errorLabelValue, secondaryText, secondaryText, disabledPlaceholder, errorPlaceholderValue);
            }
        } else {
            // Ordinal 0: surface containers, a primary focused indicator and transparent unfocused
            // and disabled indicators; the error indicator falls back to error.
            long disabledText = ColorJvm.copy_wmQWz5c$default(text, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
            long errorTextValue = errorTextArg != null ? ColorJvm.unbox_impl(errorTextArg) : error;
            long errorCursorValue = errorCursorArg != null ? ColorJvm.unbox_impl(errorCursorArg) : error;
            long errorIndicatorValue = errorIndicatorArg != null ? ColorJvm.unbox_impl(errorIndicatorArg) : error;
            ColorJvm.copy_wmQWz5c$default(icon, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
            long disabledIcon = ColorJvm.copy_wmQWz5c$default(icon, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
            long disabledTrailingIcon = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
            long disabledLabel = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
            long errorLabelValue = errorLabelArg != null ? ColorJvm.unbox_impl(errorLabelArg) : secondaryText;
            long disabledPlaceholder = ColorJvm.copy_wmQWz5c$default(secondaryText, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
            long errorPlaceholderValue = errorPlaceholderArg != null ? ColorJvm.unbox_impl(errorPlaceholderArg) : error;
            ColorJvm.copy_wmQWz5c$default(text, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
            ColorJvm.copy_wmQWz5c$default(text, 0.5F, 0.0f, 0.0f, 0.0f, 14, null);
            result = new TextFieldColors2(text, text, disabledText, errorTextValue, surface, surface, surface, surface,
                    text, errorCursorValue, selectionColors, focusedIndicator, unspecified, unspecified,
                    errorIndicatorValue, icon, icon, disabledIcon, icon, secondaryText, secondaryText,
                    disabledTrailingIcon, error, secondaryText, secondaryText, disabledLabel, errorLabelValue,
                    secondaryText, secondaryText, disabledPlaceholder, errorPlaceholderValue);
        }
        impl.endReplaceableGroup();
        return result;
    }

    /**
     * Returns the typography style for a type, remembered until the type changes. The cache is
     * keyed on type alone, so a new typography with the same type keeps returning the earlier
     * style.
     */
    public static final TextStyle textStyle(TextFieldType type, AppTypography2 typography, Composer composer,
            int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startReplaceableGroup(1619990102);
        impl.startReplaceableGroup(461390908);
        boolean typeChanged = (changed & 0xe ^ 6) > 4 && impl.changed(type) || (changed & 6) == 4;
        Object rememberedStyle = impl.rememberedValue();
        if (!typeChanged) {
            Composer.Companion.getClass();
            if (rememberedStyle != Composer.Companion.getEmpty()) {
                TextStyle style = (TextStyle) rememberedStyle;
                impl.endReplaceableGroup();
                impl.endReplaceableGroup();
                return style;
            }
        }
        // Ordinal 0 uses bodySmall, ordinals 1, 3 and 4 use bodyMedium, and ordinals 2 and 5 use
        // bodyLarge. Any other ordinal throws.
        int ordinal = type.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3 || ordinal == 4) {
                        rememberedStyle = typography.bodyMedium;
                    } else {
                        if (ordinal != 5) {
                            throw new NoWhenBranchMatchedException();
                        }
                        rememberedStyle = typography.bodyLarge;
                    }
                } else {
                    rememberedStyle = typography.bodyLarge;
                }
            } else {
                rememberedStyle = typography.bodyMedium;
            }
        } else {
            rememberedStyle = typography.bodySmall;
        }
        impl.updateRememberedValue(rememberedStyle);
        TextStyle style = (TextStyle) rememberedStyle;
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        return style;
    }

    /**
     * Returns the padding around the field's content, keyed on type, showCounter and sizes. The
     * bottom edge reserves counterSpacing whenever the counter is shown.
     */
    public static final PaddingValues contentPadding(TextFieldType type, boolean showCounter, ComposableSizes sizes,
            Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startReplaceableGroup(2062600598);
        impl.startReplaceableGroup(398031793);
        boolean inputsChanged = ((changed & 0xe ^ 6) > 4 && impl.changed(type) || (changed & 6) == 4)
                | ((changed & 0x70 ^ 0x30) > 32 && impl.changed(showCounter) || (changed & 0x30) == 32) | impl.changed(sizes);
        Object rememberedPadding = impl.rememberedValue();
        if (!inputsChanged) {
            Composer.Companion.getClass();
            if (rememberedPadding != Composer.Companion.getEmpty()) {
                PaddingValues padding = (PaddingValues) rememberedPadding;
                impl.endReplaceableGroup();
                impl.endReplaceableGroup();
                return padding;
            }
        }
        float zero = 0;
        Dp.Companion dpCompanion = Dp.Companion;
        float bottom;
        // The bottom padding is counterSpacing only with a counter; otherwise it is 0, and the
        // general branch below then has no bottom padding at all.
        if (showCounter) {
            bottom = sizes.counterSpacing;
        } else {
            bottom = zero;
        }
        int ordinal = type.ordinal();
        // Ordinal 4 pads compactPadding on every side, with a bottom of at least compactPadding:
        // compact 8 and counterSpacing 16 give a bottom of 16. Ordinal 5 pads nothing except the
        // counter's bottom. All others use horizontalPadding at start and end and verticalPadding
        // on top only.
        if (ordinal != 4) {
            if (ordinal != 5) {
                float horizontal = sizes.horizontalPadding;
                rememberedPadding = PaddingKtJvm.PaddingValues_a9UjIt4(horizontal, sizes.verticalPadding, horizontal, bottom);
            } else {
                rememberedPadding = PaddingKtJvm.PaddingValues_a9UjIt4(zero, zero, zero, bottom);
            }
        } else {
            float compact = sizes.compactPadding;
            float max = Math.max(compact, bottom);
            rememberedPadding = PaddingKtJvm.PaddingValues_a9UjIt4(compact, compact, compact, max);
        }
        impl.updateRememberedValue(rememberedPadding);
        PaddingValues padding = (PaddingValues) rememberedPadding;
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        return padding;
    }

    /**
     * Returns the outline shape for a type and button position, remembered until either one
     * changes. Ordinals 2 and 5 are always rectangular, and the other types take a themed shape
     * chosen by button position.
     */
    public static final Shape shape(TextFieldType type, ButtonPosition buttonPosition, Composer composer,
            int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startReplaceableGroup(1100642457);
        // Consumed before the cache check so the composition-local read happens on every call and
        // the sequence of calls stays the same on cache hits and misses.
        AppShapes appShapes = (AppShapes) impl.consume(ThemeLocals.localShapes);
        impl.startReplaceableGroup(-438600191);
        boolean typeChanged = (changed & 0xe ^ 6) > 4 && impl.changed(type) || (changed & 6) == 4;
        boolean inputsChanged = ((changed & 0x70 ^ 0x30) > 32 && impl.changed(buttonPosition) || (changed & 0x30) == 32)
                | typeChanged;
        Object rememberedShape = impl.rememberedValue();
        if (!inputsChanged) {
            Composer.Companion.getClass();
            if (rememberedShape != Composer.Companion.getEmpty()) {
                Shape shape = (Shape) rememberedShape;
                impl.endReplaceableGroup();
                impl.endReplaceableGroup();
                return shape;
            }
        }
        int ordinal = type.ordinal();
        resolved: {
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    rememberedShape = RectangleShapeKt.getRectangleShape();
                    break resolved;
                }
                if (ordinal != 3 && ordinal != 4) {
                    if (ordinal != 5) {
                        throw new NoWhenBranchMatchedException();
                    }
                    rememberedShape = RectangleShapeKt.getRectangleShape();
                    break resolved;
                }
            }
            // Position ordinal 0 uses medium, 1 endAccent, 2 small, 3 startAccent, 4 extraSmall
            // and 5 small. Any other position throws.
            int positionOrdinal = buttonPosition.ordinal();
            if (positionOrdinal != 0) {
                if (positionOrdinal != 1) {
                    if (positionOrdinal != 2) {
                        if (positionOrdinal != 3) {
                            if (positionOrdinal != 4) {
                                if (positionOrdinal != 5) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                rememberedShape = appShapes.small;
                            } else {
                                rememberedShape = appShapes.extraSmall;
                            }
                        } else {
                            rememberedShape = appShapes.startAccent;
                        }
                    } else {
                        rememberedShape = appShapes.small;
                    }
                } else {
                    rememberedShape = appShapes.endAccent;
                }
            } else {
                rememberedShape = appShapes.medium;
            }
        }
        impl.updateRememberedValue(rememberedShape);
        Shape shape = (Shape) rememberedShape;
        impl.endReplaceableGroup();
        impl.endReplaceableGroup();
        return shape;
    }

    /**
     * Provides the cursor color as updated state: the error cursor color when isError is true, the
     * normal one otherwise. TextField reads it once to build the default cursor brush.
     */
    public static final MutableState colorState(TextFieldColors2 colors, boolean isError, Composer composer) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startReplaceableGroup(391409510);
        long cursor = isError ? colors.errorCursorColor : colors.cursorColor;
        MutableState state = (MutableState) SnapshotStateKt.rememberUpdatedState(ColorJvm.box_impl(cursor), impl, 0);
        impl.endReplaceableGroup();
        return state;
    }

    /**
     * Returns null when there is no text, which makes DecorationBox skip the placeholder box
     * entirely. Otherwise it returns a composable lambda that draws the text with label-style
     * colors.
     */
    public static final ComposableLambdaImpl placeholder(String text, TextFieldColors2 colors, boolean enabled,
            MutableInteractionSource interactionSource, boolean isError, AppTypography2 typography,
            Composer composer) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startReplaceableGroup(-638274670);
        ComposableLambdaImpl content = text != null
                ? (ComposableLambdaImpl) ComposableLambdaKt.composableLambda(impl, -718025970, true, new TextFieldLabelLambda(colors, enabled, isError, interactionSource, typography, text)) : null;
        impl.endReplaceableGroup();
        return content;
    }

    /**
     * Returns null when there is no label text, in which case DecorationBox composes no label.
     * Otherwise the lambda also receives contentPadding and layout direction for placement.
     */
    public static final ComposableLambdaImpl label(String text, TextFieldColors2 colors, boolean isError,
            PaddingValues contentPadding, boolean enabled, MutableInteractionSource interactionSource,
            AppTypography2 typography, ComposableSizes sizes, LayoutDirection layoutDirection, Composer composer) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startReplaceableGroup(1997865198);
        ComposableLambdaImpl content = text != null
                ? (ComposableLambdaImpl) ComposableLambdaKt.composableLambda(impl, 1144999922, true,
                new LabelContent(colors, enabled, isError, interactionSource, sizes, contentPadding, layoutDirection,
                typography, text)) : null;
        impl.endReplaceableGroup();
        return content;
    }

    /**
     * Decides whether trailing content exists and, if so, returns a composable lambda built from
     * the flags, the current text, the value-change callback, the focus requester and the keyboard
     * controller. It returns null when no condition holds.
     */
    public static final ComposableLambdaImpl supportingText(boolean showClearButton, ToggleStateKey toggleState,
            String text, Function1 onValueChange, boolean showTrailingIcon, boolean showSecondaryIcon,
            boolean enabled, boolean isError, TextFieldColors2 colors, ComposableSizes sizes, boolean singleLine,
            ColorScheme2 colorScheme, FocusRequester requester, SoftwareKeyboardController controller,
            Composer composer) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startReplaceableGroup(156184915);
        boolean textEmpty;
        if (text.length() == 0) {
            textEmpty = true;
        } else {
            textEmpty = false;
        }
        ComposableLambdaImpl content;
        // Content is produced when any of these holds: the clear button is requested and there is
        // text, the toggle state is checked and the text is empty, or either icon flag is set. An
        // empty field with only showClearButton therefore gets no trailing content.
        if (showClearButton && !textEmpty
                || toggleState != null && (java.lang.Boolean) toggleState.checked.getValue() && textEmpty
                || showTrailingIcon || showSecondaryIcon) {
            content = (ComposableLambdaImpl) ComposableLambdaKt.composableLambda(impl, 163836981, true, new RegisterPage(enabled, showTrailingIcon, showSecondaryIcon, colors, isError,
                    textEmpty, sizes, singleLine, colorScheme, toggleState, onValueChange, requester, controller));
        } else {
            content = null;
        }
        impl.endReplaceableGroup();
        return content;
    }
}
