/*
 * Coroutine body launched when the connection-error flag changes. create copies the captured flag,
 * host state and message into a fresh instance for each launch. invoke runs it at once, and
 * invokeSuspend does the work without suspending.
 */
package app.ui3;

import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostState;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Suspend block keyed on the connection error: once the error is gone, the snackbar that still
 * shows the connection-error message is dismissed. Any other snackbar stays.
 */
public final class ConnectionErrorEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean connectionError;
    public final SnackbarHostState hostState;
    public final String message;

    public ConnectionErrorEffect(boolean connectionError, SnackbarHostState hostState, String message, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.connectionError = connectionError;
        this.hostState = hostState;
        this.message = message;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ConnectionErrorEffect(this.connectionError, this.hostState, this.message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConnectionErrorEffect effect = (ConnectionErrorEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends, so its return value is ignored and Unit is returned
        // directly.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        // While the error still holds nothing is done, and the snackbar stays up.
        if (!this.connectionError) {
            SnackbarData current = this.hostState.getCurrentSnackbarData();
            // The match is by message text alone. A snackbar with the same text is dismissed
            // whatever showed it, and one with other text is left alone.
            if (current != null && Intrinsics.areEqual(current.getVisuals().getMessage(), this.message)) {
                current.dismiss();
            }
        }
        return Unit.INSTANCE;
    }
}
