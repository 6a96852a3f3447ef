/*
 * Coroutine body for an AdEditActivity that has not been destroyed: it resets the pending-repeat
 * flag, sets the state's selected flag and shows an alert with Repeat and Cancel buttons. The
 * alert's message comes from the resource id given at construction, and create copies the activity
 * and that id into each new instance, so every run shows the same message.
 */
package ad_edit.ui;

import activities.ad_edit.AdEditActivity;

import android.content.res.Resources;

import app.flow.AlertParams;
import app.resources2.StringResources;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowRepeatDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdEditActivity activity;
    public final int messageRes;

    public ShowRepeatDialogAction(AdEditActivity activity, int messageRes, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.messageRes = messageRes;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke runs the fresh copy's body straight away with Unit, so it completes without
        // suspending.
        ShowRepeatDialogAction action = (ShowRepeatDialogAction) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowRepeatDialogAction(this.activity, this.messageRes, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int requestCode = AdEditActivity.REQUEST_CODE;
        AdEditActivity activity = this.activity;
        if (!activity.destroyed) {
            activity.repeatPending = false;
            activity.getState().setSelected(true);
            AlertParams params = new AlertParams();
            // Strings are resolved through the activity's resources at show time, and the message
            // id must name an existing string or getString throws Resources.NotFoundException.
            Resources resources = activity.getResources();
            params.message = resources.getString(this.messageRes);
            params.positiveText = resources.getString(StringResources.Repeat);
            params.neutralText = resources.getString(StringResources.Cancel);
            // Only the positive button gets a listener, an AdEditDialogClickListener built with
            // code 0, and no listener is set for the neutral Cancel button.
            params.positiveListener = new AdEditDialogClickListener(activity, 0);
            activity.showDialog(params);
        }
        return Unit.INSTANCE;
    }
}
