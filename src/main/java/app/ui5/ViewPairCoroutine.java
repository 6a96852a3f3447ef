/*
 * A Kotlin suspend lambda of two arguments that switches a pair of views on the activity. create
 * copies the captured activity and views into a fresh instance for the given continuation. invoke
 * builds such an instance and runs invokeSuspend at once with Unit, returning Unit. invokeSuspend
 * rethrows a failed result; then, unless the activity is marked destroyed, it sets AppState.mode
 * to 3 and hands both views to DownloadUtils.switchViews.
 */
package app.ui5;

import activities.MainActivity;

import android.view.View;

import app.download.DownloadUtils;
import app.flow.AppState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ViewPairCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final View firstView;
    public final View secondView;

    public ViewPairCoroutine(final MainActivity activity, final View firstView, final View secondView, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final Continuation create(final Object unused, final Continuation continuation) {
        return new ViewPairCoroutine(activity, firstView, secondView, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        final ViewPairCoroutine completion = (ViewPairCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        final Unit unit = Unit.INSTANCE;
        // The value invokeSuspend returns is discarded. It has no suspension point, so the whole
        // body finishes within this call.
        completion.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        ResultKt.throwOnFailure(result);
        // Skipped once the activity has been destroyed
        if (!activity.destroyed) {
            AppState.mode = 3;
            DownloadUtils.switchViews(firstView, secondView);
        }
        return Unit.INSTANCE;
    }
}
