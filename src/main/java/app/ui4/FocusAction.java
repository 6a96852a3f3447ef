/*
 * A no-argument action that first requests focus through the FocusRequester and then rewrites a
 * Boolean MutableState according to the mode fixed at construction. Modes 1 and any other non-zero
 * value behave the same.
 */
package app.ui4;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FocusAction extends Lambda implements Function0 {
    public final int mode;
    public final FocusRequester focusRequester;
    public final MutableState state;

    public FocusAction(
            FocusRequester focusRequester, MutableState mutableState, int mode) {
        super(0);
        this.mode = mode;
        this.focusRequester = focusRequester;
        this.state = mutableState;
    }

    // Mode 0 clears the flag, the other modes toggle it
    public final void performAction() {
        int mode = this.mode;
        MutableState mutableState = this.state;
        FocusRequester focusRequester = this.focusRequester;
        switch (mode) {
            case 0:
                // Every mode requests focus before writing the state, so the focus request is
                // issued before the flag changes.
                focusRequester.requestFocus();
                mutableState.setValue(Boolean.FALSE);
                return;
            case 1:
                focusRequester.requestFocus();
                // Unboxing the current value requires the state to hold a non-null Boolean,
                // otherwise it throws.
                mutableState.setValue(!((Boolean) mutableState.getValue()));
                return;
            default:
                focusRequester.requestFocus();
                mutableState.setValue(!((Boolean) mutableState.getValue()));
                return;
        }
    }

    @Override // functions.Function0
    public final Object invoke() {
        Unit b = Unit.INSTANCE;
        // All branches are identical; the mode is handled inside performAction.
        switch (this.mode) {
            case 0:
                performAction();
                return b;
            case 1:
                performAction();
                return b;
            default:
                performAction();
                return b;
        }
    }
}
