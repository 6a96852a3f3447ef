/*
 * Coroutine body that runs a TimeoutRunnable for an IntegrityCallback on whatever dispatcher
 * launches it. create copies the target into a fresh instance for each launch, invoke builds that
 * instance and runs it, and invokeSuspend rethrows a failed result before doing any work.
 */
package app.search;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RunnableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IntegrityCallback target;

    public RunnableCoroutine(IntegrityCallback target, Continuation completion) {
        super(2, completion);
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        final RunnableCoroutine instance = new RunnableCoroutine(this.target, completion);
        return instance;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RunnableCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        TimeoutRunnable r = new TimeoutRunnable(this.target);
        // run is called directly on the coroutine's thread and returns before the coroutine
        // completes.
        r.run();
        return Unit.INSTANCE;
    }
}
