/*
 * Runs as a Kotlin coroutine body that shows a share dialog on an activity. create copies all
 * captured values with the new continuation, invoke builds that copy and runs its body, and
 * invokeSuspend does the work in one step without suspending. The activity is touched only when it
 * is not destroyed, and the dialog is shown only when the activity is also not paused.
 */
package app.ui;

import activities.BaseActivity;

import app.flow.DrawableEntry;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RouteLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity activity;
    public final DrawableEntry[] routes;
    public final CharSequence title;
    public final long startTime;
    public final long endTime;
    public final boolean flag;
    public RouteLoadTask(BaseActivity activity, DrawableEntry[] routes, CharSequence title, long startTime, long endTime, boolean flag, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.routes = routes;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RouteLoadTask(this.activity, this.routes, this.title, this.startTime, this.endTime, this.flag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RouteLoadTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result from the resumed continuation is rethrown before any activity state
        // changes.
        ResultKt.throwOnFailure(obj);
        BaseActivity baseActivity = this.activity;
        if (!baseActivity.destroyed) {
            DrawableEntry[] drawableEntryArr = this.routes;
            CharSequence charSequence = this.title;
            long j = this.startTime;
            long j2 = this.endTime;
            boolean z = this.flag;
            // shareDialogShown is cleared and dismissIfVisible is called even when the activity is
            // paused. Pausing is checked only afterwards, so a paused activity keeps its previous
            // shareTargets.
            baseActivity.shareDialogShown = false;
            baseActivity.dismissIfVisible();
            if (!baseActivity.paused) {
                baseActivity.shareTargets = drawableEntryArr;
                baseActivity.showShareDialog(drawableEntryArr, charSequence, j, j2, z);
            }
        }
        return Unit.INSTANCE;
    }
}
