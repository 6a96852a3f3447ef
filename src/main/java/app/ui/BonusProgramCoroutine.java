/*
 * Coroutine body that launches two independent child coroutines for a BonusProgramActivity inside
 * the CoroutineScope it is started with: one collects a BonusFlowCollector and the other a
 * BonusStateCollector. create makes a new instance bound to the same activity and stores the scope
 * in result. invoke calls create, then runs invokeSuspend once; that reads the scope back, starts
 * both children and returns without waiting for them.
 */
package app.ui;

import activities.BonusProgramActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class BonusProgramCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope given to create, and invokeSuspend casts it back, so it must be a
     * scope by the time invokeSuspend runs.
     */
    public Object result;
    public final BonusProgramActivity activity;

    public BonusProgramCoroutine(final BonusProgramActivity activity, final Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        final BonusProgramCoroutine coroutine = new BonusProgramCoroutine(this.activity, continuation);
        coroutine.result = value;
        return coroutine;
    }

    @Override
    public final Object invoke(final Object value, final Object continuation) {
        final BonusProgramCoroutine coroutine = (BonusProgramCoroutine) create((CoroutineScope) value, (Continuation) continuation);
        Unit x = Unit.INSTANCE;
        // invokeSuspend never suspends, so its result is dropped and Unit is returned directly.
        coroutine.invokeSuspend(x);
        return x;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Rethrows the failure if the coroutine was resumed with one, before any child is
        // launched.
        ResultKt.throwOnFailure(result);
        final CoroutineScope coroutineScope = (CoroutineScope) this.result;
        final BonusProgramActivity activity = this.activity;
        // Starts both collectors in the given scope.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new BonusFlowCollector(activity).collect(continuation));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new BonusStateCollector(activity).collect(continuation));
        // Returns at once; the launched children keep running in coroutineScope and are cancelled
        // together with it.
        return Unit.INSTANCE;
    }
}
