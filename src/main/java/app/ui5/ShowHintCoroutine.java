/*
 * A Kotlin suspend lambda that, when resumed, sets AppState.flowState to 1 and toggles the hint
 * view against its anchor, unless the activity is already destroyed. HideHintCoroutine is
 * identical except that it sets 2.
 */
package app.ui5;

import activities.MainActivity;

import android.view.View;

import kotlin.jvm.functions.Function2;
import app.flow.AppState;
import kotlin.ResultKt;
import app.download.DownloadUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShowHintCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final MainActivity activity;
    public final View anchorView;
    public final View hintView;

    public ShowHintCoroutine(MainActivity activity, View hintView, View anchorView, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.hintView = hintView;
        this.anchorView = anchorView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowHintCoroutine(this.activity, this.hintView, this.anchorView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the given continuation and runs it at once with Unit, so
        // each invocation has its own state.
        return ((ShowHintCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure.
        ResultKt.throwOnFailure(obj);
        // The destroyed check leaves the views of a torn-down activity untouched.
        if (!this.activity.destroyed) {
            AppState.flowState = 1;
            DownloadUtils.toggleHint(this.hintView, this.anchorView);
        }
        return Unit.INSTANCE;
    }
}
