/*
 * Coroutine body that re-renders a list view holder's order with the captured enabled flag and
 * then clears the holder's pending update.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BaseListViewHolder holder;
    public final boolean enabled;

    public RefreshCoroutine(BaseListViewHolder baseListViewHolder, boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.holder = baseListViewHolder;
        this.enabled = enabled;
    }

    /**
     * create builds a fresh instance with the same holder and flag for each start, and invoke runs
     * it with Unit.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCoroutine(this.holder, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // dirty is set before renderOrder runs, and pendingUpdate is cleared only after it
        // returns, so during the render pendingUpdate still holds its earlier value.
        this.holder.dirty = true;
        this.holder.renderOrder(this.enabled);
        this.holder.pendingUpdate = null;
        return Unit.INSTANCE;
    }
}
