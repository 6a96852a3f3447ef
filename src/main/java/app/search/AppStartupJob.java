/*
 * A coroutine body with no captured values. When run, it calls AppState.initialize with
 * App.instance and completes with Unit. create builds a fresh instance bound to the given
 * continuation. invoke runs that instance's invokeSuspend at once and returns Unit.
 */
package app.search;

import app.App;
import app.flow.AppState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AppStartupJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public AppStartupJob() {
        super(2, null);
    }

    public AppStartupJob(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppStartupJob(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        AppStartupJob job = (AppStartupJob) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine was resumed with a failure, so initialization never runs
        // after an error.
        ResultKt.throwOnFailure(obj);
        AppState.initialize(App.instance);
        return Unit.INSTANCE;
    }
}
