package app.ui3;

import android.content.res.Resources;

import androidx.compose.material3.SnackbarDuration;
import androidx.compose.material3.SnackbarHostState;

import app.credential.ObjectUtils;
import app.resources2.StringResources;

import values.UnitValue;

/**
 * Suspend block that, when enabled, shows an indefinite snackbar with the failed-to-open-page
 * message and a Retry label.
 */
public final class RetrySnackbarSuspend extends suspending.SuspendBlock implements invokables.Invokable2 {
    public final boolean enabled;
    public final SnackbarHostState hostState;
    public final Resources resources;
    public final scopes.LaunchScope scope;
    public final invokables.Invokable0 onAction;

    public RetrySnackbarSuspend(boolean z, SnackbarHostState snackbarHostState, Resources resources, scopes.LaunchScope coroutineScope, invokables.Invokable0 onAction, continuations.Continuation2 continuation2) {
        super(2, continuation2);
        this.enabled = z;
        this.hostState = snackbarHostState;
        this.resources = resources;
        this.scope = coroutineScope;
        this.onAction = onAction;
    }

    @Override
    public final continuations.Continuation2 create(Object obj, continuations.Continuation2 continuation2) {
        // Copies all captured values into a fresh instance bound to the new continuation. The
        // scope argument is ignored.
        return new RetrySnackbarSuspend(this.enabled, this.hostState, this.resources, this.scope, this.onAction, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance and runs its body directly. The body always returns
        // Unit, so nothing suspends.
        RetrySnackbarSuspend resource = (RetrySnackbarSuspend) create((scopes.LaunchScope) obj, (continuations.Continuation2) obj2);
        UnitValue resource2 = UnitValue.VALUE;
        resource.invokeSuspend(resource2);
        return resource2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        runtime.ResultChecks.checkResult(obj);
        // When disabled, nothing is shown.
        if (this.enabled) {
            // The same callback handles both the retry action and the dismissal
            ObjectUtils.showSnackbar(this.hostState, this.resources.getString(StringResources.nd_FailedOpenWebPage), this.resources.getString(StringResources.Retry), SnackbarDuration.Indefinite, this.scope, null, this.onAction, this.onAction, 36);
        }
        return UnitValue.VALUE;
    }
}
