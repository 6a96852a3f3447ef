package ad_edit.ui;

import activities.ad_edit.AdEditActivity;

import android.content.res.Resources;

import app.flow.AlertParams;
import app.resources2.StringResources;

/**
 * Shows a dialog with the given message resource and Repeat and Cancel buttons.
 */
public final class ShowRepeatDialogAction extends v8.nul implements a9.new_ {
    public final AdEditActivity activity;
    public final int messageRes;

    public ShowRepeatDialogAction(AdEditActivity activity, int messageRes, t8.new_ completion) {
        super(2, completion);
        this.activity = activity;
        this.messageRes = messageRes;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh copy through create and runs its body directly, returning unit whatever
        // the body does.
        ShowRepeatDialogAction action = (ShowRepeatDialogAction) this.create((r9.com8) scope, (t8.new_) continuation);
        p8.Byte unit = p8.Byte.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final t8.new_ create(Object value, t8.new_ completion) {
        return new ShowRepeatDialogAction(this.activity, this.messageRes, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b9.Byte.u(result);
        int requestCode = AdEditActivity.REQUEST_CODE;
        AdEditActivity activity = this.activity;
        // Does nothing once the activity is destroyed. Otherwise repeatPending is cleared and the
        // view model is marked busy before the dialog is shown.
        if (!activity.destroyed) {
            activity.repeatPending = false;
            activity.getViewModel().setBusy(true);
            AlertParams params = new AlertParams();
            Resources resources = activity.getResources();
            params.message = resources.getString(this.messageRes);
            params.positiveText = resources.getString(StringResources.Repeat);
            params.neutralText = resources.getString(StringResources.Cancel);
            // Only the positive button gets a listener.
            params.positiveListener = new AdEditDialogClickListener(activity, 0);
            activity.showDialog(params);
        }
        return p8.Byte.a;
    }
}
