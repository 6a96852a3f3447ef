/*
 * Restart lambda that holds every argument of a text field call and replays that call when Compose
 * recomposes the scope. invoke picks the target by $dispatch. Dispatch 0 calls
 * BankAppStepTask.textFieldWithValue with $value as a TextFieldValue, and any other number calls
 * textFieldWithString with $value as a String. The colors are kept as seven separate long fields
 * and passed back in the same order. The three changed masks and the defaults mask travel
 * alongside them.
 */
package app.ui4;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextFieldLambda2 extends Lambda implements Function2 {
    /**
     * Selects the target in invoke: 0 for the TextFieldValue overload, anything else for the
     * String one.
     */
    public final int $dispatch;
    public final Modifier $modifier;
    /**
     * Typed Object so one class serves both targets. Its runtime type must match $dispatch, or the
     * cast in invoke throws ClassCastException.
     */
    public final Object $value;
    public final Function1 $onValueChange;
    public final boolean $readOnly;
    public final boolean $enabled;
    public final TextStyle $textStyle;
    public final Function2 $label;
    public final Function2 $placeholder;
    public final Function2 $leadingIcon;
    public final Function2 $trailingIcon;
    public final Function2 $supportingText;
    public final boolean $isError;
    public final VisualTransformation $visualTransformation;
    public final KeyboardOptions $keyboardOptions;
    public final KeyboardActions $keyboardActions;
    public final boolean $singleLine;
    public final int $maxLines;
    public final MutableInteractionSource $interactionSource;
    public final Shape $shape;
    /**
     * Color values passed through unchanged and in this order to the target call.
     */
    public final long $colors_textColor, $colors_containerColor, $colors_cursorColor, $colors_errorColor, $colors_focusedBorderColor, $colors_unfocusedBorderColor, $colors_disabledColor;
    public final PaddingValues $contentPadding;
    /**
     * Change masks from the original call, and the mask of parameters that were left at their
     * defaults.
     */
    public final int $changed, $changed1, $changed2, $default;

    public TextFieldLambda2(Modifier modifier, Object value, Function1 onValueChange, boolean readOnly, boolean enabled, TextStyle textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 supportingText, boolean isError, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, MutableInteractionSource interactionSource, Shape shape, long textColor, long containerColor, long cursorColor, long errorColor, long focusedBorderColor, long unfocusedBorderColor, long disabledColor, PaddingValues contentPadding, int changed, int changed1, int changed2, int defaults, int dispatch) {
        super(2);
        $dispatch = dispatch;
        $modifier = modifier;
        $value = value;
        $onValueChange = onValueChange;
        $readOnly = readOnly;
        $enabled = enabled;
        $textStyle = textStyle;
        $label = label;
        $placeholder = placeholder;
        $leadingIcon = leadingIcon;
        $trailingIcon = trailingIcon;
        $supportingText = supportingText;
        $isError = isError;
        $visualTransformation = visualTransformation;
        $keyboardOptions = keyboardOptions;
        $keyboardActions = keyboardActions;
        $singleLine = singleLine;
        $maxLines = maxLines;
        $interactionSource = interactionSource;
        $shape = shape;
        $colors_textColor = textColor;
        $colors_containerColor = containerColor;
        $colors_cursorColor = cursorColor;
        $colors_errorColor = errorColor;
        $colors_focusedBorderColor = focusedBorderColor;
        $colors_unfocusedBorderColor = unfocusedBorderColor;
        $colors_disabledColor = disabledColor;
        $contentPadding = contentPadding;
        $changed = changed;
        $changed1 = changed1;
        $changed2 = changed2;
        $default = defaults;
    }

    public final void invoke(Composer composer, int changed) {
        int defaults = $default;
        int changed2 = $changed2;
        int changed1 = $changed1;
        // Bit 0 of the first mask is set before updateChangedFlags so the replayed call is forced
        // to recompose; the other two masks are only updated.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        Object o = $value;
        switch ($dispatch) {
            case 0:
                // defaults is passed as is, so parameters defaulted in the original call stay
                // defaulted.
                BankAppStepTask.textFieldWithValue($modifier, (TextFieldValue) o, $onValueChange, $readOnly, $enabled, $textStyle, $label, $placeholder, $leadingIcon, $trailingIcon, $supportingText, $isError, $visualTransformation, $keyboardOptions, $keyboardActions, $singleLine, $maxLines, $interactionSource, $shape, $colors_textColor, $colors_containerColor, $colors_cursorColor, $colors_errorColor, $colors_focusedBorderColor, $colors_unfocusedBorderColor, $colors_disabledColor, $contentPadding, composer, updatedChanged, RecomposeScopeImplKt.updateChangedFlags(changed1), RecomposeScopeImplKt.updateChangedFlags(changed2), defaults);
                return;
            default:
                BankAppStepTask.textFieldWithString($modifier, (String) o, $onValueChange, $readOnly, $enabled, $textStyle, $label, $placeholder, $leadingIcon, $trailingIcon, $supportingText, $isError, $visualTransformation, $keyboardOptions, $keyboardActions, $singleLine, $maxLines, $interactionSource, $shape, $colors_textColor, $colors_containerColor, $colors_cursorColor, $colors_errorColor, $colors_focusedBorderColor, $colors_unfocusedBorderColor, $colors_disabledColor, $contentPadding, composer, updatedChanged, RecomposeScopeImplKt.updateChangedFlags(changed1), RecomposeScopeImplKt.updateChangedFlags(changed2), defaults);
                return;
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
