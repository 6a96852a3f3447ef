package ui;

import activities.SharedAccountActivity;

import android.content.DialogInterface;
import android.widget.EditText;

import app.ui.SharedAccountDialogClick;

/**
 * The Exclude button of the participant dialog, under the name the shared account screen uses:
 * asks whether to take the participant out of the shared account, and Yes sends the request.
 * SharedDialogClickListener's kind for it does the work.
 */
public final class ExcludeParticipantListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;

    public ExcludeParticipantListener(SharedAccountActivity activity, String phone, String name, EditText nameEdit, int kind) {
        this.listener = SharedAccountDialogClick.exclude(activity, phone, name, nameEdit, kind);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, which);
    }
}
