/*
 * Runs the keyboard and focus step that follows an input action, then may call onDone. Each
 * constructor fixes the mode: the first sets index 0, and the second sets index 1 and takes its
 * arguments in a different order. In mode 0, if singleLine is false, it shows the keyboard when
 * focusedState holds true, or else requests focus and reports any throwable to
 * AppState.captureFailure. It then calls onDone only when hasFocus is false. Mode 1 delegates to
 * runAction. When singleLine is true, runAction hides the keyboard if hasFocus is set. When
 * singleLine is false, it repeats the show-or-focus step only if hasFocus is false. runAction
 * calls onDone in every case.
 */
package register;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import app.flow.AppState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class KeyboardFocusAction extends Lambda implements Function0 {
    public final int index;

    public final boolean singleLine;
    public final SoftwareKeyboardController keyboardController;
    public final FocusRequester focusRequester;
    public final boolean hasFocus;
    public final Function0 onDone;
    public final MutableState focusedState;

    /**
     * Mode 0 constructor, with arguments ordered singleLine, controller, requester, hasFocus,
     * onDone, focusedState.
     */
    public KeyboardFocusAction(boolean z, SoftwareKeyboardController softwareKeyboardController, FocusRequester focusRequester, boolean z2, Function0 function0, MutableState mutableState) {
        super(0);
        this.index = 0;
        this.singleLine = z;
        this.keyboardController = softwareKeyboardController;
        this.focusRequester = focusRequester;
        this.hasFocus = z2;
        this.onDone = function0;
        this.focusedState = mutableState;
    }

    /**
     * z is singleLine and z2 is hasFocus. Traces: (true, true) hides the keyboard and then calls
     * onDone. (false, true) only calls onDone. (false, false) with focusedState true shows the
     * keyboard and then calls onDone.
     */
    public static void runAction(boolean z, boolean z2, SoftwareKeyboardController softwareKeyboardController, FocusRequester focusRequester, Function0 function0, MutableState mutableState) {
        if (z) {
            // A null controller skips the hide. A non-null one must be a
            // DelegatingSoftwareKeyboardController, or the cast throws ClassCastException.
            if (z2 && softwareKeyboardController != null) {
                ((DelegatingSoftwareKeyboardController) softwareKeyboardController).hide();
            }
        } else if (!z2) {
            // focusedState must hold a Boolean. A null or non-Boolean value fails at this cast or
            // unboxing.
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                if (softwareKeyboardController != null) {
                    ((DelegatingSoftwareKeyboardController) softwareKeyboardController).show();
                }
            } else {
                // A throwable from requestFocus is reported rather than propagated, so execution
                // still reaches onDone.
                try {
                    focusRequester.requestFocus();
                } catch (Throwable th) {
                    AppState.captureFailure(th);
                }
            }
        }
        // Reached on every path, including the hide-only path and the do-nothing path.
        function0.invoke();
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.index;
        Function0 function0 = this.onDone;
        FocusRequester focusRequester = this.focusRequester;
        MutableState mutableState = this.focusedState;
        boolean z = this.hasFocus;
        SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
        boolean z2 = this.singleLine;
        switch (i) {
            case 0:
                if (!z2) {
                    if (((Boolean) mutableState.getValue()).booleanValue()) {
                        if (softwareKeyboardController != null) {
                            ((DelegatingSoftwareKeyboardController) softwareKeyboardController).show();
                        }
                    } else {
                        try {
                            focusRequester.requestFocus();
                        } catch (Throwable th) {
                            AppState.captureFailure(th);
                        }
                    }
                }
                // Unlike runAction, mode 0 skips onDone when hasFocus is true.
                if (!z) {
                    function0.invoke();
                }
                return unit;
            default:
                // The fields are passed in runAction's parameter order, with singleLine first and
                // hasFocus second.
                runAction(z2, z, softwareKeyboardController, focusRequester, function0, mutableState);
                return unit;
        }
    }

    /**
     * Mode 1 constructor. The boolean pair comes first here, and this is the only difference in
     * argument order from the mode 0 constructor.
     */
    public KeyboardFocusAction(boolean z, boolean z2, SoftwareKeyboardController softwareKeyboardController, FocusRequester focusRequester, Function0 function0, MutableState mutableState) {
        super(0);
        this.index = 1;
        this.singleLine = z;
        this.hasFocus = z2;
        this.keyboardController = softwareKeyboardController;
        this.focusRequester = focusRequester;
        this.onDone = function0;
        this.focusedState = mutableState;
    }
}
