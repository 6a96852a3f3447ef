/*
 * Coroutine body that, when enabled, shows an indefinite snackbar with a message supplied by the
 * caller and an action labelled from the AndroidSettings string. The action and the dismissal go
 * to separate callbacks.
 */
package app.ui3;

import android.content.res.Resources;

import androidx.compose.material3.SnackbarDuration;
import androidx.compose.material3.SnackbarHostState;

import app.credential.ObjectUtils;
import app.resources2.StringResources;

import kotlin.Unit;

public final class SettingsSnackbarSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;
    public final SnackbarHostState hostState;
    public final String message;
    public final Resources resources;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public SettingsSnackbarSuspend(boolean z, SnackbarHostState snackbarHostState, String str, Resources resources, kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function0 onDismiss, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.enabled = z;
        this.hostState = snackbarHostState;
        this.message = str;
        this.resources = resources;
        this.scope = coroutineScope;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        // Copies every captured value into a new instance tied to the given continuation; invoke
        // then runs that copy's body once with Unit.
        return new SettingsSnackbarSuspend(this.enabled, this.hostState, this.message, this.resources, this.scope, this.onAction, this.onDismiss, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SettingsSnackbarSuspend resource = (SettingsSnackbarSuspend) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit resource2 = Unit.INSTANCE;
        resource.invokeSuspend(resource2);
        return resource2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        // Nothing is shown when enabled is false.
        if (this.enabled) {
            // The message is used as given, and only the action label is read from resources.
            // onAction and onDismiss are passed as two distinct handlers, and Indefinite keeps the
            // snackbar up until the user acts on it or dismisses it.
            ObjectUtils.showSnackbar(this.hostState, this.message, this.resources.getString(StringResources.AndroidSettings), SnackbarDuration.Indefinite, this.scope, null, this.onAction, this.onDismiss, 36);
        }
        return Unit.INSTANCE;
    }
}
