/*
 * Coroutine body that calls a two-argument callback with a LazyListState and false. create copies
 * the callback and the list state into a new instance, invoke runs invokeSuspend on it at once,
 * and the body completes without suspending.
 */
package app.ui3;

import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 onToggle;
    public final LazyListState listState;

    public ToggleCoroutine(Function2 function2, LazyListState lazyListState, Continuation continuation) {
        super(2, continuation);
        this.onToggle = function2;
        this.listState = lazyListState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToggleCoroutine(this.onToggle, this.listState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ToggleCoroutine toggleCoroutine = (ToggleCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit a = Unit.INSTANCE;
        toggleCoroutine.invokeSuspend(a);
        return a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The second argument is always Boolean.FALSE here; the callback's return value is ignored
        // and Unit is returned.
        this.onToggle.invoke(this.listState, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
