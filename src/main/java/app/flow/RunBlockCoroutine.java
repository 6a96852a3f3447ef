/*
 * Wraps a plain no-argument function so it can run as a coroutine body; the function runs
 * synchronously inside invokeSuspend, and its return value is dropped.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RunBlockCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 block;

    public RunBlockCoroutine(Function0 block, Continuation continuation) {
        super(2, continuation);
        this.block = block;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every copy shares the same block object, so any state the block holds is shared across
        // launches.
        return new RunBlockCoroutine(block, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RunBlockCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is thrown before the block runs.
        ResultKt.throwOnFailure(obj);
        block.invoke();
        return Unit.INSTANCE;
    }
}
