/*
 * Coroutine body that applies a scroll callback to a LazyListState. create copies both captured
 * values into a new instance, and invoke runs its invokeSuspend immediately. That body calls
 * scrollAction with listState without suspending.
 */
package app.ui3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ScrollCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 scrollAction;
    public final LazyListState listState;

    public ScrollCoroutine(Function1 function1, LazyListState lazyListState, Continuation continuation) {
        super(2, continuation);
        this.scrollAction = function1;
        this.listState = lazyListState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScrollCoroutine(this.scrollAction, this.listState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScrollCoroutine scrollCoroutine = (ScrollCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit a = Unit.INSTANCE;
        scrollCoroutine.invokeSuspend(a);
        return a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before the callback runs.
        ResultKt.throwOnFailure(obj);
        // Whatever scrollAction returns is discarded; the coroutine completes with Unit unless the
        // callback throws.
        this.scrollAction.invoke(this.listState);
        return Unit.INSTANCE;
    }
}
