package app.ui2;

import functions.Function2;
import app.flow.AppState;
import concurrency.CoroutineScope;
import coroutines.Continuation;
import continuation.ContinuationImpl;
import core.UnitValue;
import runtime.Results;

/**
 * Coroutine body that resets the permission timeout to 0. create ignores its first argument and
 * builds a fresh instance.
 */
public final class ResetPermissionCoroutine extends ContinuationImpl implements Function2 {
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ResetPermissionCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetPermissionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the reset runs.
        Results.throwOnFailure(obj);
        AppState.resetPermissionTimeout(0);
        return UnitValue.INSTANCE;
    }

    public ResetPermissionCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }
}
