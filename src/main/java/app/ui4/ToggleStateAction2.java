/*
 * Coroutine body that flips a boolean snapshot state. invoke builds a fresh instance bound to the
 * same state and runs its body at once with Unit; it contains no suspension point, so the flip
 * happens synchronously.
 */
package app.ui4;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleStateAction2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;

    /**
     * completion is passed to SuspendLambda with arity 2, matching the scope-and-continuation call
     * shape.
     */
    public ToggleStateAction2(MutableState mutableState, Continuation completion) {
        super(2, completion);
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ToggleStateAction2(this.state, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call gets its own instance from create, so the captured state is shared while the
        // coroutine bookkeeping is not.
        ToggleStateAction2 action = (ToggleStateAction2) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the state is touched.
        ResultKt.throwOnFailure(result);
        final MutableState state = this.state;
        // Reads, negates and writes the boolean. A null or non-Boolean value in the state throws.
        state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}
