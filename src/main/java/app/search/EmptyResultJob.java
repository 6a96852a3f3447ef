/*
 * A coroutine body that reports an empty result to an ApiCall callback. invoke builds a copy bound
 * to the continuation, runs it at once and returns Unit.
 */
package app.search;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Delivers a null value together with a newly created RequestState to the callback, so the caller
 * still receives onResponse when there is no data.
 */
public final class EmptyResultJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiCall $callback;

    public EmptyResultJob(ApiCall apiCall, Continuation continuation) {
        super(2, continuation);
        this.$callback = apiCall;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmptyResultJob(this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        EmptyResultJob job = (EmptyResultJob) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption throws here, and then the callback is not called.
        ResultKt.throwOnFailure(obj);
        // Each run creates its own RequestState, so empty responses never share one.
        RequestState state = new RequestState();
        this.$callback.onResponse(null, state);
        return Unit.INSTANCE;
    }
}
