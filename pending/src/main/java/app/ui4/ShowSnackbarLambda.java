package app.ui4;

import androidx.compose.material3.SnackbarHostState;
import app.credential.ObjectUtils;

/**
 * Coroutine body that runs runSnackbarShow once with the captured host state, scope and action.
 * invokeSuspend has no suspension point, so it finishes on first resume.
 */
public final class ShowSnackbarLambda extends v8.nul implements a9.new_ {
    public final r9.com8 coroutineScope;
    public final SnackbarHostState snackbarHostState;
    public final a9.do_ action;

    public ShowSnackbarLambda(SnackbarHostState snackbarHostState, r9.com8 coroutineScope, a9.do_ action, t8.new_ continuation) {
        super(2, continuation);
        this.snackbarHostState = snackbarHostState;
        this.coroutineScope = coroutineScope;
        this.action = action;
    }

    @Override
    public final t8.new_ create(Object obj, t8.new_ continuation) {
        // Each start gets a fresh instance bound to its own continuation.
        return new ShowSnackbarLambda(this.snackbarHostState, this.coroutineScope, this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowSnackbarLambda function2 = (ShowSnackbarLambda) create((r9.com8) obj, (t8.new_) obj2);
        p8.Byte unit = p8.Byte.a;
        function2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b9.Byte.u(obj);
        ObjectUtils.runSnackbarShow(this.snackbarHostState, this.coroutineScope, this.action);
        return p8.Byte.a;
    }
}
