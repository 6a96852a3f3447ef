/*
 * Coroutine body that, when enabled, shows an indefinite snackbar saying a web page failed to
 * open, with a Retry action. The display itself is delegated to ObjectUtils.showSnackbar in the
 * captured scope.
 */
package app.ui3;

import android.content.res.Resources;

import androidx.compose.material3.SnackbarDuration;
import androidx.compose.material3.SnackbarHostState;

import app.credential.ObjectUtils;
import app.resources2.StringResources;

import kotlin.Unit;

public final class RetrySnackbarSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;
    public final SnackbarHostState hostState;
    public final Resources resources;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlin.jvm.functions.Function0 onAction;

    public RetrySnackbarSuspend(boolean z, SnackbarHostState snackbarHostState, Resources resources, kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.jvm.functions.Function0 onAction, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.enabled = z;
        this.hostState = snackbarHostState;
        this.resources = resources;
        this.scope = coroutineScope;
        this.onAction = onAction;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        return new RetrySnackbarSuspend(this.enabled, this.hostState, this.resources, this.scope, this.onAction, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create copies every captured value into a new instance bound to the given continuation,
        // and that instance then runs its body straight away with Unit.
        RetrySnackbarSuspend resource = (RetrySnackbarSuspend) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit resource2 = Unit.INSTANCE;
        resource.invokeSuspend(resource2);
        return resource2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before anything is shown.
        kotlin.ResultKt.throwOnFailure(obj);
        // When enabled is false, the coroutine finishes without showing anything. Otherwise both
        // strings are read from resources on each run, and SnackbarDuration.Indefinite keeps the
        // snackbar visible until the user acts on it or dismisses it.
        if (this.enabled) {
            // The same callback handles both the retry action and the dismissal
            ObjectUtils.showSnackbar(this.hostState, this.resources.getString(StringResources.nd_FailedOpenWebPage), this.resources.getString(StringResources.Retry), SnackbarDuration.Indefinite, this.scope, null, this.onAction, this.onAction, 36);
        }
        return Unit.INSTANCE;
    }
}
