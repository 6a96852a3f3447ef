/*
 * Runs as a coroutine body whose only effect is to set Tracker.initialized to false.
 */
package app.flow;

import app.search.Tracker;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored, and the new instance is built with arity 2 and the given
        // continuation.
        return new ResetFlagCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // invoke builds a fresh instance on each call, so each launch runs its own copy of the
        // body.
        return ((ResetFlagCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        ResultKt.throwOnFailure(obj);
        Tracker.initialized = false;
        result = Unit.INSTANCE;
        return result;
    }

    public ResetFlagCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
