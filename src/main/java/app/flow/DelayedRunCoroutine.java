/*
 * Coroutine body that builds a MultiTaskRunnable for the captured ScreenCallbacks with the
 * argument 2, runs it on the calling thread and completes with Unit. create makes a fresh instance
 * for each start, and invoke runs that instance's body at once. The body has no suspension point,
 * so it finishes within the call.
 */
package app.flow;

import app.search.ScreenCallbacks;
import app.ui.MultiTaskRunnable;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class DelayedRunCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenCallbacks session;

    public DelayedRunCoroutine(ScreenCallbacks session, Continuation completion) {
        super(2, completion);
        this.session = session;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new DelayedRunCoroutine(session, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DelayedRunCoroutine coroutine = (DelayedRunCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed result is a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        new MultiTaskRunnable(session, 2).run();
        return Unit.INSTANCE;
    }
}
