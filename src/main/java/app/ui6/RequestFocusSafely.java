/*
 * Runs as a coroutine body that asks a FocusRequester for focus and logs any Throwable to AppState
 * instead of letting it escape the coroutine.
 */
package app.ui6;

import androidx.compose.ui.focus.FocusRequester;

import app.flow.AppState;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class RequestFocusSafely extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusRequester focusRequester;

    public RequestFocusSafely(FocusRequester focusRequester, Continuation continuation) {
        super(2, continuation);
        this.focusRequester = focusRequester;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RequestFocusSafely(this.focusRequester, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body has no suspension point, so running it directly always finishes before invoke
        // returns Unit.
        RequestFocusSafely requestFocusSafely = (RequestFocusSafely) create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit b = kotlin.Unit.INSTANCE;
        requestFocusSafely.invokeSuspend(b);
        return b;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        try {
            this.focusRequester.requestFocus();
        } catch (Throwable th) {
            AppState.logException(th);
        }
        return kotlin.Unit.INSTANCE;
    }
}
