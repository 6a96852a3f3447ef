/*
 * Coroutine body whose single effect is writing true into a MutableState; DelayedVisibilityEffect
 * passes one to ComposeUtils.launchCollector.
 */
package app.ui3;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class VisibleStateSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState visibleState;

    public VisibleStateSetter(MutableState mutableState, Continuation continuation2) {
        super(2, continuation2);
        this.visibleState = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation2) {
        // The coroutine scope argument is not kept, because the body needs only the state.
        return new VisibleStateSetter(this.visibleState, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        VisibleStateSetter setter = (VisibleStateSetter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Runs the body at once on the new copy and returns Unit, ignoring invokeSuspend's result.
        setter.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed prior result is rethrown before the state is touched.
        ResultKt.throwOnFailure(obj);
        this.visibleState.setValue(java.lang.Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
