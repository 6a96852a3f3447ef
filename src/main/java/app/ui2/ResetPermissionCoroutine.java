/*
 * A Kotlin suspend lambda: when invoked with a scope and a continuation, it builds a fresh
 * instance and runs its body at once. The body rethrows any failure passed in as the resume
 * result, then calls AppState.resetPermissionTimeout with 0 and returns Unit without suspending.
 */
package app.ui2;

import kotlin.jvm.functions.Function2;
import app.flow.AppState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ResetPermissionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Arity 2 matches Function2's scope and continuation parameters.
        return new ResetPermissionCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetPermissionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AppState.resetPermissionTimeout(0);
        return Unit.INSTANCE;
    }

    public ResetPermissionCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }
}
