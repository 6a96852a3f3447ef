/*
 * Coroutine body that shows the nearby-city snackbar once per run. create binds a new copy of the
 * captured values to the given continuation, invoke builds that copy and runs its body at once,
 * and invokeSuspend does the work.
 */
package app.ui3;

import android.content.res.Resources;

import androidx.compose.material3.SnackbarDuration;
import androidx.compose.material3.SnackbarHostState;

import app.credential.ObjectUtils;
import app.resources2.StringResources;

import kotlin.Unit;

/**
 * Suspend block that, when enabled, shows a short snackbar saying that no nearby city was found,
 * with an OK label. onAction runs on the action and on dismissal alike.
 */
public final class NoticeSnackbarEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;
    public final SnackbarHostState hostState;
    public final Resources resources;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlin.jvm.functions.Function0 onAction;

    public NoticeSnackbarEffect(boolean enabled, SnackbarHostState hostState, Resources resources, kotlinx.coroutines.CoroutineScope scope, kotlin.jvm.functions.Function0 onAction, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.hostState = hostState;
        this.resources = resources;
        this.scope = scope;
        this.onAction = onAction;
    }

    /**
     * Each run gets its own instance, so a rerun never shares the continuation of an earlier one.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new NoticeSnackbarEffect(this.enabled, this.hostState, this.resources, this.scope, this.onAction, continuation);
    }

    /**
     * The result of invokeSuspend is dropped. The body returns Unit directly without suspending,
     * so Unit is returned either way.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        NoticeSnackbarEffect effect = (NoticeSnackbarEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the run was resumed with a failure, before anything is shown.
        kotlin.ResultKt.throwOnFailure(obj);
        // With enabled false nothing is shown and the block ends at once; scope and onAction are
        // then left unused.
        if (this.enabled) {
            ObjectUtils.showSnackbar(this.hostState, this.resources.getString(StringResources.nd_NotFindNearbyCity), this.resources.getString(StringResources.OK), SnackbarDuration.Short, this.scope, null, this.onAction, this.onAction, 36);
        }
        return Unit.INSTANCE;
    }
}
