/*
 * A coroutine body that asks a FocusRequester for focus once, and only when the captured enabled
 * flag is true. create copies both captured values into a fresh instance bound to the given
 * continuation, and invoke builds such an instance and runs invokeSuspend at once. invokeSuspend
 * has no suspension point, so the whole request finishes inside that call and Unit is returned.
 */
package app.ui4;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FocusRequestEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusRequester focusRequester;
    public final boolean enabled;

    public FocusRequestEffect(boolean z, FocusRequester focusRequester, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FocusRequestEffect(this.enabled, this.focusRequester, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FocusRequestEffect effect = (FocusRequestEffect) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before any focus request is made.
        ResultKt.throwOnFailure(obj);
        if (this.enabled) {
            this.focusRequester.requestFocus();
        }
        return Unit.INSTANCE;
    }
}
