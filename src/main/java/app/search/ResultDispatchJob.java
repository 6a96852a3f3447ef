/*
 * A coroutine body that delivers a fetched result to an ApiCall. The Pair carries an ImageHolder
 * first and the value second. A null value first triggers PaymentUtils.checkConnection with the
 * tracker's app context. Then the value and the holder's RequestState go to onResponse.
 */
package app.search;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResultDispatchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Pair $result;
    public final Tracker $this_dispatchResult;
    public final ApiCall callback;

    public ResultDispatchJob(Pair result, Tracker tracker, ApiCall apiCall, Continuation continuation) {
        super(2, continuation);
        this.$result = result;
        this.$this_dispatchResult = tracker;
        this.callback = apiCall;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Tracker tracker = this.$this_dispatchResult;
        ApiCall apiCall = this.callback;
        return new ResultDispatchJob(this.$result, tracker, apiCall, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ResultDispatchJob job = (ResultDispatchJob) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Pair result = this.$result;
        Object value = result.getSecond();
        // A null value still reaches the callback after the connection check.
        if (value == null) {
            PaymentUtils.checkConnection(this.$this_dispatchResult.appContext);
        }
        // result.getFirst() must be an ImageHolder; its state goes to the callback along with the value.
        RequestState state = ((ImageHolder) result.getFirst()).state;
        this.callback.onResponse(value, state);
        return Unit.INSTANCE;
    }
}
