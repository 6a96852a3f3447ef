package app.ui6;

import androidx.compose.ui.focus.FocusRequester;

import app.flow.AppState;

import a9.Function2;

import r9.CoroutineScope;

import t8.Continuation;

import v8.SuspendLambda;

/**
 * Coroutine body that requests focus once and never suspends. invoke runs it to completion at once
 * and returns Unit.
 */
public final class RequestFocusSafely extends SuspendLambda implements Function2 {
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
        RequestFocusSafely requestFocusSafely = (RequestFocusSafely) create((CoroutineScope) obj, (Continuation) obj2);
        p8.Unit b = p8.Unit.a;
        requestFocusSafely.invokeSuspend(b);
        return b;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b9.Byte.u(obj);
        // Any Throwable from the focus request is logged and swallowed, so the caller's coroutine
        // is not cancelled.
        try {
            this.focusRequester.a();
        } catch (Throwable th) {
            AppState.logException(th);
        }
        return p8.Unit.a;
    }
}
