package ui;

import activities.SharedAccountActivity;

import android.content.DialogInterface;
import android.widget.EditText;

import app.ui.SharedAccountDialogCancelListener;

/**
 * Cancelling the invite dialog hides the keyboard of its phone and name fields, under the name the
 * shared account screen uses: SharedAccountDialogCancelListener's mode 0 (the invite) does it.
 */
public final class InviteCancelListener implements DialogInterface.OnCancelListener {
    public final SharedAccountDialogCancelListener listener;

    public InviteCancelListener(SharedAccountActivity activity, EditText phoneEdit, EditText nameEdit, int kind) {
        this.listener = new SharedAccountDialogCancelListener(activity, phoneEdit, nameEdit, kind);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        listener.onCancel(dialog);
    }
}
