/*
 * Adapts a one-argument callback to several input shapes chosen by kind. Kinds 0 and 1 forward a
 * String unchanged. Kind 2 turns a FocusState into a Boolean, and kind 3 forwards the FocusState
 * itself. Any other kind treats the argument as a Throwable and asks the callback for a copy of
 * it. invoke does the dispatch, and onFocusChanged serves kinds 2 and 3.
 */
package ad_edit.ui;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.focus.FocusStateImpl;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ForwardingCallback extends Lambda implements Function1 {
    public final int kind;
    public final Function1 callback;

    public ForwardingCallback(int i, Function1 function1) {
        super(1);
        this.kind = i;
        this.callback = function1;
    }

    /**
     * Called from invoke for kinds 2 and 3. Under kind 3 it falls to the default branch and passes
     * the FocusState on untouched.
     */
    public final void onFocusChanged(FocusState focusState) {
        Function1 function1 = this.callback;
        switch (this.kind) {
            case 2:
                FocusStateImpl focusStateImpl = (FocusStateImpl) focusState;
                // A focused state counts as having focus. Otherwise ordinals 0 to 2 still count,
                // ordinal 3 means no focus, and any other ordinal throws
                // NoWhenBranchMatchedException.
                boolean hasFocus = true;
                if (!focusStateImpl.isFocused()) {
                    int ordinal = focusStateImpl.ordinal();
                    if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                        if (ordinal != 3) {
                            throw new NoWhenBranchMatchedException();
                        }
                        hasFocus = false;
                    }
                }
                function1.invoke(Boolean.valueOf(hasFocus));
                return;
            default:
                function1.invoke(focusState);
                return;
        }
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        Function1 function1 = this.callback;
        int i = this.kind;
        switch (i) {
            case 0: {
                String text = (String) p0;
                switch (i) {
                    case 0:
                        function1.invoke(text);
                        break;
                    default:
                        function1.invoke(text);
                        break;
                }
                return unit;
            }
            case 1: {
                String text = (String) p0;
                switch (i) {
                    case 0:
                        function1.invoke(text);
                        break;
                    default:
                        function1.invoke(text);
                        break;
                }
                return unit;
            }
            case 2:
                FocusState focusState = (FocusState) p0;
                onFocusChanged(focusState);
                return unit;
            case 3:
                onFocusChanged((FocusState) p0);
                return unit;
            // Any kind outside 0 to 3: the callback must return a Throwable made from the
            // argument. Example: for an error with message "x", a copy whose message is "x" is
            // returned, while a copy with message "y" gives null.
            default:
                Object obj = null;
                Throwable error = (Throwable) p0;
                try {
                    Throwable copy = (Throwable) function1.invoke(error);
                    // The copy is only kept when it carries the original message.
                    if (!Intrinsics.areEqual(error.getMessage(), copy.getMessage()) && !Intrinsics.areEqual(copy.getMessage(), error.toString())) {
                        copy = null;
                    }
                    obj = copy;
                } catch (Throwable failure) {
                    obj = ResultKt.createFailure(failure);
                }
                // A failure in the callback, including the NullPointerException that a null copy
                // causes at getMessage, is stored as a Result failure and returned as null. This
                // branch therefore yields either an accepted copy or null.
                return (Throwable) (obj instanceof Result.Failure ? null : obj);
        }
    }
}
