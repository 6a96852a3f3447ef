package ad_edit.ui;

import activities.ad_edit.AdEditActivity;

import app.ui2.Messages;

/**
 * Same shape as ShowRepeatDialogAction, but it shows a fixed message instead of a dialog.
 */
public final class ShowLowMemoryMessage extends v8.nul implements a9.new_ {
    public final AdEditActivity activity;

    public ShowLowMemoryMessage(AdEditActivity activity, t8.new_ completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowLowMemoryMessage action = (ShowLowMemoryMessage) this.create((r9.com8) scope, (t8.new_) continuation);
        p8.Byte unit = p8.Byte.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final t8.new_ create(Object value, t8.new_ completion) {
        return new ShowLowMemoryMessage(this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b9.Byte.u(result);
        int requestCode = AdEditActivity.REQUEST_CODE;
        AdEditActivity activity = this.activity;
        // Skipped after destruction. Otherwise it clears repeatPending and sets busy before
        // posting the message.
        if (!activity.destroyed) {
            activity.repeatPending = false;
            activity.getViewModel().setBusy(true);
            // The text is a literal string, not a string resource.
            Messages.launchStringTask(activity, "Недостаточно памяти", false);
        }
        return p8.Byte.a;
    }
}
