/*
 * Flips the Boolean held in a MutableState inside a coroutine body. invoke builds a fresh instance
 * over the same state through create and runs invokeSuspend on it directly. The body has no
 * suspension point, so the toggle completes before invoke returns Unit.
 */
package app.ui4;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleStateAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState   state;

    public ToggleStateAction(MutableState   mutableStateOf, Continuation continuation) { super(2, continuation);
        state = mutableStateOf;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; each copy shares the captured state.
        return new ToggleStateAction(state, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        ToggleStateAction  action;
        Unit  unit;
        Object result;

        // Each call builds a fresh instance over the same state. The receiver must be an CoroutineScope
        // or the cast fails.
        action      = ((ToggleStateAction)     create(((CoroutineScope)receiver), ((Continuation)completion)));
        result      = Unit.INSTANCE;
        unit        = Unit.INSTANCE;

        action.invokeSuspend(result);

        return  unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        // The state must hold a non-null Boolean, or the cast or unboxing throws.
        state.setValue(!((Boolean)(state.getValue())).booleanValue());
        return Unit.INSTANCE;
    }
}
