/*
 * Builds the inner content that OutlinedTextFieldLayout wraps in a composable lambda, so that
 * BasicTextField is composed under the selection colours provided there. All field arguments are
 * captured once at construction. Each invoke builds a full-width modifier tied to the focus
 * requester, adds a remembered focus-change handler when a callback exists, and passes the stored
 * values to BasicTextField.
 */
package app.ui4;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import ad_edit.ui.ForwardingCallback;

public final class BasicTextFieldContent extends Lambda implements Function2 {
    public final MutableInteractionSource interactionSource;
    public final FocusRequester focusRequester;
    public final Function1 onFocusChanged;
    public final TextFieldValue value;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final VisualTransformation visualTransformation;
    public final Function1 onTextLayout;
    public final Brush cursorBrush;


    /**
     * super(2) sets the lambda's arity to two, for the composer and the changed flags. The
     * parameter order differs from the field order, because interactionSource and cursorBrush come
     * last.
     */
    public BasicTextFieldContent(FocusRequester focusRequester, Function1 onFocusChanged, TextFieldValue value,
                                 Function1 onValueChange, boolean enabled, boolean readOnly, TextStyle textStyle,
                                 KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine,
                                 int maxLines, int minLines, VisualTransformation visualTransformation,
                                 Function1 onTextLayout, MutableInteractionSource interactionSource, Brush cursorBrush) {
        super(2);
        this.focusRequester = focusRequester;
        this.onFocusChanged = onFocusChanged;
        this.value = value;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.interactionSource = interactionSource;
        this.cursorBrush = cursorBrush;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer $composer2 = (Composer) $composer;
        ComposerImpl skippingComposer;
        // Masking with 0xb keeps bits 0, 1 and 3, and the body is skipped only when the result is
        // exactly 2 and the composer allows skipping. For example, $changed 2 may skip, while 3
        // has bit 0 set, so the body runs.
        if ((((Number) $changed).intValue() & 0xb) == 2 && (skippingComposer = (ComposerImpl) $composer2).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            // The requester is the same one OutlinedTextFieldLayout passes to its remembered click
            // action.
            Modifier modifier2 = FocusRequesterModifierKt.focusRequester(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), this.focusRequester);
            ComposerImpl composer = (ComposerImpl) $composer2;
            // The outer group opens whether or not a callback exists, so the group structure is
            // the same on both paths. Changing either key loses the remembered handler.
            composer.startReplaceableGroup(-1595714477);
            Function1 onFocusChanged = this.onFocusChanged;
            if (onFocusChanged != null) {
                composer.startReplaceableGroup(-1595714364);
                // changedInstance compares by identity, so a new lambda object on each
                // recomposition rebuilds the handler even if it behaves the same.
                boolean changed = composer.changedInstance(onFocusChanged);
                Object remembered = composer.rememberedValue();
                // Recreate the focus handler only when the callback changed or nothing is remembered yet
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    remembered = new ForwardingCallback(3, onFocusChanged);
                    composer.updateRememberedValue(remembered);
                }
                Function1 focusHandler = (Function1) remembered;
                composer.endReplaceableGroup();
                modifier2 = FocusChangedModifierKt.onFocusChanged(modifier2, focusHandler);
            }
            composer.endReplaceableGroup();
            // 32768 sets bit 15 of the default mask, which marks the null decorationBox argument
            // as defaulted. The two zero flag words leave every argument's change state uncertain.
            BasicTextFieldKt.BasicTextField(this.value, this.onValueChange, modifier2, this.enabled, this.readOnly, this.textStyle, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.visualTransformation, this.onTextLayout, this.interactionSource, this.cursorBrush, null, composer, 0, 0, 32768);
        }
        return kotlin.Unit.INSTANCE;
    }
}
