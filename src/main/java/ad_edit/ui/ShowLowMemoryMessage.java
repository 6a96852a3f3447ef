/*
 * Coroutine body for an AdEditActivity that has not been destroyed: it clears the activity's
 * pending-repeat flag, sets the state's selected flag and passes a fixed message to
 * CharMapper.launchStringTask.
 */
package ad_edit.ui;

import activities.ad_edit.AdEditActivity;

import common.CharMapper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowLowMemoryMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdEditActivity activity;

    public ShowLowMemoryMessage(AdEditActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh copy through create and runs its body directly with Unit, so
        // the body never suspends and always returns Unit.
        ShowLowMemoryMessage action = (ShowLowMemoryMessage) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowLowMemoryMessage(this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the resumed result holds one, before any activity state is
        // touched.
        ResultKt.throwOnFailure(result);
        int requestCode = AdEditActivity.REQUEST_CODE;
        AdEditActivity activity = this.activity;
        // A destroyed activity is left untouched, so nothing is shown after teardown.
        if (!activity.destroyed) {
            activity.repeatPending = false;
            activity.getState().setSelected(true);
            CharMapper.launchStringTask(activity, "Недостаточно памяти", false);
        }
        return Unit.INSTANCE;
    }
}
