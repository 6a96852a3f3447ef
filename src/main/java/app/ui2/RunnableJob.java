package app.ui2;

import a9.Function0;
import a9.Function2;
import b9.ResultKt;
import p8.Unit;
import r9.CoroutineScope;
import t8.Continuation;
import v8.SuspendLambda;

/**
 * Wraps one Function0. Each create shares the same action instance.
 */
public final class RunnableJob extends SuspendLambda implements Function2 {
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
        // Runs synchronously inside invoke, and exceptions from the action propagate to the
        // caller.
        this.action.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RunnableJob(this.action, completion);
    }

    public RunnableJob(Function0 action, Continuation completion) {
        super(2, completion);
        this.action = action;
    }
}
