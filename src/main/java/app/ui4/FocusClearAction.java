/*
 * Click handler for a text field's trailing icon that does nothing unless enabled. With clearFocus
 * set, it only calls the optional onChange of the given ToggleStateKey. Otherwise it pushes the
 * captured TextFieldValue to onValueChange, then requests focus and shows the software keyboard,
 * in that order.
 */
package app.ui4;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.input.TextFieldValue;
import app.flow.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FocusClearAction extends Lambda implements Function0 {
    public final boolean $enabled;
    public final boolean $clearFocus;
    public final ToggleStateKey $state;
    public final Function1 $onValueChange;
    public final TextFieldValue $value;
    public final FocusRequester $focusRequester;
    public final SoftwareKeyboardController $keyboardController;

    public FocusClearAction(boolean enabled, boolean clearFocus, ToggleStateKey state, Function1 onValueChange, TextFieldValue value, FocusRequester focusRequester, SoftwareKeyboardController keyboardController) {
        super(0);
        this.$enabled = enabled;
        this.$clearFocus = clearFocus;
        this.$state = state;
        this.$onValueChange = onValueChange;
        this.$value = value;
        this.$focusRequester = focusRequester;
        this.$keyboardController = keyboardController;
    }

    @Override
    public final Object invoke() {
        // A disabled action returns Unit without touching any callback, focus or keyboard.
        if (this.$enabled) {
            if (this.$clearFocus) {
                ToggleStateKey state = this.$state;
                // A null state, or a state whose onChange is null, leaves the click without
                // effect.
                if (state != null) {
                    Function0 onChange = state.onChange;
                    if (onChange != null) {
                        onChange.invoke();
                    }
                }
            } else {
                Function1 onValueChange = this.$onValueChange;
                TextFieldValue value = this.$value;
                onValueChange.invoke(value);
                FocusRequester focusRequester = this.$focusRequester;
                // Any Throwable from requestFocus goes to AppState.captureFailure and is
                // swallowed, so the keyboard step still runs afterwards.
                try {
                    focusRequester.requestFocus();
                } catch (Throwable e) {
                    AppState.captureFailure(e);
                }
                SoftwareKeyboardController keyboardController = this.$keyboardController;
                if (keyboardController != null) {
                    // A non-null controller must be a DelegatingSoftwareKeyboardController; any
                    // other implementation makes this cast throw.
                    DelegatingSoftwareKeyboardController delegatingController = (DelegatingSoftwareKeyboardController)keyboardController;
                    delegatingController.show();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
