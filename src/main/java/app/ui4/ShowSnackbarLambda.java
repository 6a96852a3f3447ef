/*
 * Suspend block that, when run, calls ObjectUtils.runSnackbarShow with the captured host state,
 * scope and action. create copies those three values onto a new continuation, and invoke builds
 * such a copy and runs its body right away. The body has no suspension point of its own, so it
 * finishes in one step and returns Unit.
 */
package app.ui4;

import androidx.compose.material3.SnackbarHostState;
import app.credential.ObjectUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowSnackbarLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope coroutineScope;
    public final SnackbarHostState snackbarHostState;
    public final Function0 action;

    public ShowSnackbarLambda(SnackbarHostState snackbarHostState, CoroutineScope coroutineScope, Function0 action, Continuation continuation) {
        super(2, continuation);
        this.snackbarHostState = snackbarHostState;
        this.coroutineScope = coroutineScope;
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The obj argument is ignored; the stored coroutineScope is reused.
        return new ShowSnackbarLambda(this.snackbarHostState, this.coroutineScope, this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowSnackbarLambda function2 = (ShowSnackbarLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        function2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result. With the Unit passed from invoke, it
        // returns normally.
        ResultKt.throwOnFailure(obj);
        ObjectUtils.runSnackbarShow(this.snackbarHostState, this.coroutineScope, this.action);
        return Unit.INSTANCE;
    }
}
