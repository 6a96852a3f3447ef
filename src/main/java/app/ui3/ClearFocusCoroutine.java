/*
 * Coroutine body that clears the current focus and hides the software keyboard. create copies the
 * captured focus manager and keyboard controller into a new instance. invoke runs that instance's
 * invokeSuspend directly, and the body finishes without suspending.
 */
package app.ui3;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusOwnerImpl;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ClearFocusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;

    public ClearFocusCoroutine(FocusManager focusManager, SoftwareKeyboardController softwareKeyboardController, Continuation continuation) {
        super(2, continuation);
        this.focusManager = focusManager;
        this.keyboardController = softwareKeyboardController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearFocusCoroutine(this.focusManager, this.keyboardController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearFocusCoroutine clearFocusCoroutine = (ClearFocusCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit a = Unit.INSTANCE;
        clearFocusCoroutine.invokeSuspend(a);
        return a;
    }

    /**
     * Rethrows if the resume value carries a failure, then calls clearFocus with both flags true.
     * The focus manager must be a FocusOwnerImpl, and a non-null controller a
     * DelegatingSoftwareKeyboardController, or the casts throw ClassCastException.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((FocusOwnerImpl) this.focusManager).clearFocus(true, true);
        SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
        // A null keyboard controller is allowed: focus is still cleared and only the hiding is
        // skipped.
        if (softwareKeyboardController != null) {
            ((DelegatingSoftwareKeyboardController) softwareKeyboardController).hide();
        }
        return Unit.INSTANCE;
    }
}
