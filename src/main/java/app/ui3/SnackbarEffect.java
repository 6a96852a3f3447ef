/*
 * Coroutine effect that shows a location-detection snackbar when its flag is set. invoke builds a
 * fresh copy through create and runs its body once with Unit. The body fetches the message and the
 * OK label from resources and hands everything to ObjectUtils.showSnackbar. That call gets the
 * captured coroutine scope and two SnackbarCallback wrappers of the same onResult callback.
 */
package app.ui3;

import android.content.res.Resources;

import androidx.compose.material3.SnackbarDuration;
import androidx.compose.material3.SnackbarHostState;

import app.credential.ObjectUtils;
import app.resources2.StringResources;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SnackbarEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean showMessage;
    public final SnackbarHostState snackbarHostState;
    public final Resources resources;
    public final CoroutineScope scope;
    /**
     * The same callback is wrapped twice below, with variants 1 and 2, so both snackbar outcomes
     * report through it.
     */
    public final Function1 onResult;

    public SnackbarEffect(boolean showMessage, SnackbarHostState snackbarHostState, Resources resources,
            CoroutineScope scope, Function1 onResult, Continuation continuation) {
        super(2, continuation);
        this.showMessage = showMessage;
        this.snackbarHostState = snackbarHostState;
        this.resources = resources;
        this.scope = scope;
        this.onResult = onResult;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SnackbarEffect(showMessage, snackbarHostState, resources, scope, onResult, continuation);
    }

    @Override
    public final Object invoke(Object scopeValue, Object continuationValue) {
        // A new instance per invocation keeps each run's coroutine state separate from the
        // template object.
        SnackbarEffect effect = (SnackbarEffect) create((CoroutineScope) scopeValue, (Continuation) continuationValue);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the incoming result is a failure, this rethrows its exception before any snackbar
        // work.
        ResultKt.throwOnFailure(result);
        // With showMessage false the effect completes at once and shows nothing.
        if (showMessage) {
            SnackbarHostState hostState = this.snackbarHostState;
            int messageId = StringResources.nd_DetectingYourLocation;
            Resources resources = this.resources;
            Function1 callback;
            // Strings are resolved at run time from the captured Resources, so they follow the
            // current locale. The snackbar uses Short duration and the captured scope.
            ObjectUtils.showSnackbar(hostState, resources.getString(messageId), resources.getString(StringResources.OK),
                    SnackbarDuration.Short, scope, null, new SnackbarCallback(1, callback = onResult),
                    new SnackbarCallback(2, callback), 36);
        }
        return Unit.INSTANCE;
    }
}
