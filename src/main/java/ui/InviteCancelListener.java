package ui;

import activities.SharedAccountActivity;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Cancelling the invite dialog hides the keyboard of its phone and name fields.
 */
public final class InviteCancelListener implements DialogInterface.OnCancelListener {
    public final SharedAccountActivity activity;
    public final EditText phoneEdit;
    public final EditText nameEdit;
    public final int kind;

    public InviteCancelListener(SharedAccountActivity activity, EditText phoneEdit, EditText nameEdit, int kind) {
        this.activity = activity;
        this.phoneEdit = phoneEdit;
        this.nameEdit = nameEdit;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.hideSoftInputs(this.phoneEdit, this.nameEdit);
    }
}
