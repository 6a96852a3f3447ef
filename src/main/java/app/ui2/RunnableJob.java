/*
 * Coroutine body that runs a stored zero-argument function once when started. invoke creates a
 * copy tied to the given continuation through create and runs it immediately. invokeSuspend
 * rethrows a failed incoming result before calling the function, and any exception the function
 * throws propagates out of invokeSuspend.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RunnableJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RunnableJob job = (RunnableJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.action.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is ignored; each copy shares the same action.
        return new RunnableJob(this.action, completion);
    }

    public RunnableJob(Function0 action, Continuation completion) {
        super(2, completion);
        this.action = action;
    }
}
