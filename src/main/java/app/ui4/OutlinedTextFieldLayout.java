/*
 * Lays out an outlined text field inside a BoxScope. A clickable row holds the start icon, a
 * spacer, a weighted box containing a column, a second spacer and the end icon. Icons swap sides
 * in right-to-left layouts, and contentPadding applies on a side only when no icon sits there. Top
 * padding drops once the text has more lines than maxLines. Inside the column, an optional top
 * spacer sits above a box where BasicTextFieldContent composes the editor under the provided
 * selection colours. A placeholder is composed after the editor when the label and focus rules
 * allow. Only focusedState is read live.
 */
package app.ui4;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusPropertiesKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.theme.ComposableSizes;
import app.ui.ActionDispatcher;
import app.ui.GeneralHelpers;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.jvm.PaddingValuesJvm;
import app.jvm.SizeKtJvm;
import app.jvm.UpdaterJvm;
import app.jvm.PaddingKtJvm;
import app.jvm.ClickableKtJvm;
import app.jvm.SkippableUpdaterJvm;

public final class OutlinedTextFieldLayout extends Lambda implements Function3 {
    public final TextFieldValue value;
    public final int maxLines;
    public final LayoutDirection layoutDirection;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final PaddingValues contentPadding;
    /**
     * Only its minWidth is read here, as the row's default minimum width.
     */
    public final ComposableSizes colors;
    public final float minHeight;
    public final float height;
    public final MutableInteractionSource interactionSource;
    public final FocusRequester focusRequester;
    public final SoftwareKeyboardController keyboardController;
    public final boolean singleLine;
    /**
     * Together with singleLine, this decides whether the top spacer is emitted. A multi-line field
     * always gets it, and a single-line field gets it only when this is true.
     */
    public final boolean hasPlaceholder;
    public final TextFieldColors2 textFieldColors;
    public final Function3 placeholder;
    public final String placeholderText;
    /**
     * When true, a given placeholder is shown regardless of transition, label, focus or animation.
     */
    public final boolean hideLabel;
    /**
     * INLINE shows a given placeholder without checking label or focus. Any other value applies
     * the label and animation rules.
     */
    public final TextFieldType transition;
    public final Function2 labelContent;
    public final boolean isAnimated;
    public final TextStyle placeholderStyle;
    public final boolean enabled;
    public final boolean readOnly;
    public final Function2 onLayout;
    public final Function1 onFocusChanged;
    public final Function1 onInputChanged;
    public final boolean isFocusable;
    public final TextStyle labelStyle;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final int minLines;
    public final VisualTransformation visualTransformation;
    public final Function1 onTextLayout;
    public final Brush cursorBrush;
    /**
     * This is read as a java.lang.Boolean during composition, so a value of another type fails the
     * cast. Reading a State inside composition makes this lambda recompose when it changes.
     */
    public final State focusedState;


    /**
     * The MutableState is kept only as a read-only State. super(3) gives arity three, for the
     * BoxScope receiver, the composer and the flags.
     */
    public OutlinedTextFieldLayout(TextFieldValue value, int maxLines, LayoutDirection layoutDirection,
                                   Function2 leadingIcon, Function2 trailingIcon, PaddingValues contentPadding,
                                   ComposableSizes colors, float minHeight, float height,
                                   MutableInteractionSource interactionSource, FocusRequester focusRequester,
                                   SoftwareKeyboardController keyboardController, boolean singleLine,
                                   boolean hasPlaceholder, TextFieldColors2 textFieldColors, Function3 placeholder,
                                   String placeholderText, boolean hideLabel, TextFieldType transition,
                                   Function2 labelContent, boolean isAnimated, TextStyle placeholderStyle,
                                   boolean enabled, boolean readOnly, Function2 onLayout,
                                   Function1 onFocusChanged, Function1 onInputChanged, boolean isFocusable,
                                   TextStyle labelStyle, KeyboardOptions keyboardOptions,
                                   KeyboardActions keyboardActions, int minLines,
                                   VisualTransformation visualTransformation, Function1 onTextLayout,
                                   Brush cursorBrush, MutableState focusedState) {
        super(3);
        this.value = value;
        this.maxLines = maxLines;
        this.layoutDirection = layoutDirection;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.contentPadding = contentPadding;
        this.colors = colors;
        this.minHeight = minHeight;
        this.height = height;
        this.interactionSource = interactionSource;
        this.focusRequester = focusRequester;
        this.keyboardController = keyboardController;
        this.singleLine = singleLine;
        this.hasPlaceholder = hasPlaceholder;
        this.textFieldColors = textFieldColors;
        this.placeholder = placeholder;
        this.placeholderText = placeholderText;
        this.hideLabel = hideLabel;
        this.transition = transition;
        this.labelContent = labelContent;
        this.isAnimated = isAnimated;
        this.placeholderStyle = placeholderStyle;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.onLayout = onLayout;
        this.onFocusChanged = onFocusChanged;
        this.onInputChanged = onInputChanged;
        this.isFocusable = isFocusable;
        this.labelStyle = labelStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.minLines = minLines;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.cursorBrush = cursorBrush;
        this.focusedState = focusedState;
    }

    @Override
    public final Object invoke(Object $this$$receiver, Object $composer, Object $changed) {
        BoxScope $this$$receiver2 = (BoxScope) $this$$receiver;
        ComposerImpl $composer3;
        Composer $composer2 = (Composer) $composer;
        // The mask 0x51 keeps bits 0, 4 and 6, and skipping needs exactly 16 plus a composer that
        // allows it. For example, $changed 16 may skip, while 17 has bit 0 set and runs the body.
        if ((((Number) $changed).intValue() & 0x51) == 16 && ($composer3 = (ComposerImpl) $composer2).getSkipping()) {
            $composer3.skipToGroupEnd();
        } else {
            // Count the lines of the current text; "\r\n" counts as a single break
            String text = this.value.getAnnotatedString().getText();
            int length = text.length();
            int lineCount;
            // Empty text counts as zero lines, so it never exceeds a non-negative maxLines.
            if (length == 0) {
                lineCount = 0;
            } else {
                lineCount = 1;
                for (int index = 0; index < length; index++) {
                    char c = text.charAt(index);
                    if (c == '\r') {
                        // For example, in "a\r\nb" the '\r' at index 1 raises the count to 2 and
                        // moves index onto the '\n', which the loop increment then passes, so the
                        // text counts 2 lines. "a\n\rb" counts 3.
                        lineCount++;
                        int next = index + 1;
                        if (next < length && text.charAt(next) == '\n') {
                            index = next;
                        }
                    } else if (c == '\n') {
                        lineCount++;
                    }
                }
            }
            boolean exceedsMaxLines = lineCount > this.maxLines;
            LayoutDirection layoutDirection = LayoutDirection.Ltr;
            // In right-to-left layouts the trailing icon fills the start slot and the leading icon
            // the end slot, so start and end follow reading order.
            boolean isLtr = this.layoutDirection == layoutDirection;
            Function2 trailing = this.trailingIcon;
            Function2 leading = this.leadingIcon;
            Function2 start = isLtr ? leading : trailing;
            Function2 end = isLtr ? trailing : leading;
            PaddingValues paddingValues = this.contentPadding;
            LayoutDirection layoutDirection2 = this.layoutDirection;
            // With an icon present on a side, that side's padding is zero and the spacer below
            // takes no width. calculateStartPadding and calculateEndPadding resolve sides against
            // layoutDirection.
            float start2 = start == null ? PaddingKt.calculateStartPadding(paddingValues, layoutDirection2) : 0;
            float end2 = end == null ? PaddingKt.calculateEndPadding(paddingValues, layoutDirection2) : 0;
            // For example, maxLines 1 with text "x\ny" counts 2 lines, which exceeds 1, so top
            // becomes 0.
            float top = exceedsMaxLines ? 0 : PaddingValuesJvm.calculateTopPadding_D9Ej5fM(paddingValues);
            // Only the bottom of contentPadding is kept, and it is applied inside the weighted
            // box. The mask 7 marks start, top and end as defaulted.
            PaddingValues padding = PaddingKtJvm.PaddingValues_a9UjIt4$default(0.0f, 0.0f, 0.0f, PaddingValuesJvm.calculateBottomPadding_D9Ej5fM(paddingValues), 7, null);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Order matters here: the minimum size comes first, then the fixed height, then
            // focusProperties with FieldAction.clearFocus. That last step sets canFocus to false,
            // so the clickable added after it is not a focus target of its own.
            Modifier modifier = FocusPropertiesKt.focusProperties(SizeKtJvm.height_3ABfNKs(SizeKtJvm.defaultMinSize_VpY3zN4(modifierCompanion, this.colors.minWidth, this.minHeight), this.height), FieldAction.clearFocus);
            MutableInteractionSource mutableInteractionSource = this.interactionSource;
            ComposerImpl composer = (ComposerImpl) $composer2;
            composer.startReplaceableGroup(-269639079);
            FocusRequester focusRequester = this.focusRequester;
            boolean requesterChanged = composer.changed(focusRequester);
            SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
            // The non-short-circuit | makes both changed calls run every time, so the composer
            // records both values. Short-circuiting would skip recording the keyboard controller
            // and misalign later comparisons.
            boolean anyChanged = requesterChanged | composer.changed(softwareKeyboardController);
            Object remembered = composer.rememberedValue();
            // Recreate the click action only when its inputs changed or nothing is remembered yet
            if (anyChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ActionDispatcher(8, focusRequester, softwareKeyboardController);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceableGroup();
            // The clickable shares interactionSource with BasicTextFieldContent, so presses on the
            // row report through the same source as the editor.
            Modifier clickableModifier = ClickableKtJvm.clickable_O2vRcR0$default(modifier, mutableInteractionSource, null, false, null, null, onClick, 28, null);
            BiasAlignment.Vertical vertical;
            // A single-line field centres icons and text vertically, and a multi-line field aligns
            // them to the top.
            if (this.singleLine) {
                vertical = (BiasAlignment.Vertical) Alignment.Companion.getCenterVertically();
            } else {
                vertical = (BiasAlignment.Vertical) Alignment.Companion.getTop();
            }

            // The row, both boxes and the column follow one node pattern. Each opens a replaceable
            // group, takes a measure policy, the compound key hash and the current composition
            // locals, then creates a node when inserting or reuses it otherwise, and sets its
            // policy, locals and hash. Keys and the order of starts and ends must stay unchanged,
            // because the composer matches groups by position to find remembered state.
            composer.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int rowHash = composer.getCompoundKeyHash();
            PersistentCompositionLocalMap rowLocals = (PersistentCompositionLocalMap) composer.getCurrentCompositionLocalMap();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl rowContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(clickableModifier);
            // The applier check runs once, and the boxes and column below reuse its result.
            boolean hasApplier = composer.getApplier() instanceof Applier;
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                // invalidApplier throws, and throw null marks that the branch cannot continue.
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            UpdaterJvm.set_impl(composer, rowPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterJvm.set_impl(composer, rowLocals, setLocals);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The hash is written only for a new node or when the remembered hash differs from the
            // current one.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                GeneralHelpers.recordCall(rowHash, composer, rowHash, setHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, rowContent, SkippableUpdaterJvm.box_impl(composer), composer, 2058660585);
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            composer.startReplaceableGroup(-807226700);
            // A missing start icon emits nothing, but its group still opens and closes, so later
            // positions stay aligned.
            if (start != null) {
                start.invoke(composer, 0);
            }
            composer.endReplaceableGroup();
            SpacerKt.Spacer(SizeKtJvm.width_3ABfNKs(modifierCompanion, start2), composer, 0);
            // Weight 1 with fill true gives the text area all width left after icons and spacers.
            Modifier modifier5 = rowScopeInstance.weight(PaddingKt.padding(modifierCompanion, padding), 1.0F, true);

            composer.startReplaceableGroup(733328855);
            BiasAlignment topStart = (BiasAlignment) Alignment.Companion.getTopStart();
            // Top-start alignment with propagateMinConstraints false places children at the top
            // start corner and lets them keep their own minimum sizes.
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int boxHash = composer.getCompoundKeyHash();
            PersistentCompositionLocalMap boxLocals = (PersistentCompositionLocalMap) composer.getCurrentCompositionLocalMap();
            ComposableLambdaImpl boxDelegateComposable = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifier5);
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            UpdaterJvm.set_impl(composer, boxPolicy, setMeasurePolicy);
            UpdaterJvm.set_impl(composer, boxLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxHash)) {
                GeneralHelpers.recordCall(boxHash, composer, boxHash, setHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, boxDelegateComposable, SkippableUpdaterJvm.box_impl(composer), composer, 2058660585);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;

            composer.startReplaceableGroup(-483455358);
            // The column stacks the top spacer above the text box and aligns them to the start
            // edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int columnHash = composer.getCompoundKeyHash();
            PersistentCompositionLocalMap columnLocals = (PersistentCompositionLocalMap) composer.getCurrentCompositionLocalMap();
            ComposableLambdaImpl columnDelegateComposable = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifierCompanion);
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            UpdaterJvm.set_impl(composer, columnPolicy, setMeasurePolicy);
            UpdaterJvm.set_impl(composer, columnLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                GeneralHelpers.recordCall(columnHash, composer, columnHash, setHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, columnDelegateComposable, SkippableUpdaterJvm.box_impl(composer), composer, 2058660585);
            composer.startReplaceableGroup(-1644636634);
            // For example, singleLine true with hasPlaceholder false emits no spacer. Its height
            // is top, which is zero when the lines exceed maxLines.
            if (!this.singleLine || this.hasPlaceholder) {
                SpacerKt.Spacer(SizeKtJvm.height_3ABfNKs(modifierCompanion, top), composer, 0);
            }
            composer.endReplaceableGroup();

            composer.startReplaceableGroup(733328855);
            // This inner box reuses top-start alignment, so the placeholder composed later shares
            // the editor's top start corner.
            MeasurePolicy boxPolicy2 = BoxKt.rememberBoxMeasurePolicy(topStart, false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int boxHash2 = composer.getCompoundKeyHash();
            PersistentCompositionLocalMap boxLocals2 = (PersistentCompositionLocalMap) composer.getCurrentCompositionLocalMap();
            ComposableLambdaImpl boxDelegateComposable2 = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(modifierCompanion);
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            UpdaterJvm.set_impl(composer, boxPolicy2, setMeasurePolicy);
            UpdaterJvm.set_impl(composer, boxLocals2, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxHash2)) {
                GeneralHelpers.recordCall(boxHash2, composer, boxHash2, setHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, boxDelegateComposable2, SkippableUpdaterJvm.box_impl(composer), composer, 2058660585);
            // The selection colours from textFieldColors are provided only to the lambda wrapping
            // BasicTextFieldContent, so the placeholder composed afterwards sits outside this
            // provider.
            ProvidableCompositionLocal providableCompositionLocal = TextSelectionColorsKt.getLocalTextSelectionColors();
            TextFieldColors2 textFieldColors2 = this.textFieldColors;
            CompositionLocalKt.CompositionLocalProvider(providableCompositionLocal.provides(textFieldColors2.selectionColors),
                    (Function2) ComposableLambdaKt.composableLambda(composer, 494985528, true, new BasicTextFieldContent(this.focusRequester, this.onFocusChanged, this.value, this.onInputChanged, this.enabled, this.isFocusable, this.labelStyle, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.visualTransformation, this.onTextLayout, this.interactionSource, this.cursorBrush)),
                    composer, 48);
            Function3 function3 = this.placeholder;
            String string2 = this.placeholderText;
            boolean showPlaceholder;
            // With a placeholder, hideLabel false, a non-INLINE transition, a label and isAnimated
            // true, the placeholder shows only while focusedState is false. If the field is
            // focused or isAnimated is false, it is hidden. Without a label, it shows exactly when
            // isAnimated is true.
            if (function3 != null || string2 != null) {
                if (!this.hideLabel) {
                    if (this.transition != TextFieldType.INLINE) {
                        Function2 function23 = this.labelContent;
                        boolean animated = this.isAnimated;
                        if (function23 != null ? ((java.lang.Boolean) this.focusedState.getValue()).booleanValue() || !animated : !animated) {
                            showPlaceholder = false;
                        } else {
                            showPlaceholder = true;
                        }
                    } else {
                        showPlaceholder = true;
                    }
                } else {
                    showPlaceholder = true;
                }
            } else {
                showPlaceholder = false;
            }
            composer.startReplaceableGroup(-1644634430);
            if (showPlaceholder) {
                // A composable placeholder takes priority over placeholderText, which is used only
                // when no composable is given.
                if (function3 == null) {
                    composer.startReplaceableGroup(-1721863640);
                    if (string2 != null) {
                        // 100663296 is 3 shifted left by 25, which is the static state for the
                        // ninth argument, the shared FieldAction.onBooleanChanged constant.
                        TextFieldKt.InlineSuggestion(string2, this.placeholderStyle, textFieldColors2, this.hideLabel, this.enabled, this.readOnly, this.interactionSource, this.value.getAnnotatedString().getText(), FieldAction.onBooleanChanged, this.onLayout, composer, 100663296, 0);
                    }
                    composer.endReplaceableGroup();
                } else {
                    composer.startReplaceableGroup(-1721863002);
                    // Flag 6 is 3 shifted left by 1, which marks the BoxScopeInstance receiver as
                    // static.
                    function3.invoke(boxScopeInstance, composer, 6);
                    composer.endReplaceableGroup();
                }
            }

            GeneralHelpers.saveFourBools(composer, false, false, true, false);
            GeneralHelpers.saveFourBools(composer, false, false, true, false);
            GeneralHelpers.saveFourBools(composer, false, false, true, false);
            composer.endReplaceableGroup();
            // The end side mirrors the start side: with an end icon present, end2 is zero, so this
            // spacer takes no width.
            SpacerKt.Spacer(SizeKtJvm.width_3ABfNKs(modifierCompanion, end2), composer, 0);
            composer.startReplaceableGroup(-269635678);
            // A missing end icon emits nothing, but the enclosing group still opens and closes.
            if (end != null) {
                end.invoke(composer, 0);
            }
            GeneralHelpers.saveFourBools(composer, false, false, true, false);
            composer.endReplaceableGroup();
        }
        return kotlin.Unit.INSTANCE;
    }
}
