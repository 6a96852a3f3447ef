/*
 * Coroutine body with two outcomes. When animate is true it hands a VisibleStateSetter to
 * ComposeUtils.launchCollector along with a 500L argument; otherwise it sets visibleState to false
 * at once.
 */
package app.ui3;

import androidx.compose.runtime.MutableState;

import app.ui6.ComposeUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DelayedVisibilityEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final boolean animate;
    public final MutableState visibleState;

    public DelayedVisibilityEffect(boolean animate, MutableState visibleState, Continuation continuation) {
        super(2, continuation);
        this.animate = animate;
        this.visibleState = visibleState;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        DelayedVisibilityEffect effect = new DelayedVisibilityEffect(animate, visibleState, continuation);
        // The scope is stored on the fresh copy so that invokeSuspend can pass it to
        // launchCollector.
        effect.scope = object;
        return effect;
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        DelayedVisibilityEffect effect = (DelayedVisibilityEffect) create((CoroutineScope) object, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend is called directly and its return value dropped, so invoke returns Unit
        // without suspending itself.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        if (animate) {
            // The setter is created without a continuation; true is written only when something
            // later runs it.
            ComposeUtils.launchCollector(scope, 500L, new VisibleStateSetter(visibleState, null));
        } else {
            visibleState.setValue(java.lang.Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
