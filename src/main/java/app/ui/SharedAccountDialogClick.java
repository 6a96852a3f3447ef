package app.ui;

import activities.SharedAccountActivity;

import android.content.DialogInterface;
import android.widget.EditText;

import app.flow.AppState;
import app.model.OrderDialog;

/**
 * The buttons of the shared account's name dialogs. Kind 2 (Save) sets the typed name as the
 * account's owner name and kind 1 (Forget) clears it, both as SharedAccountClickListener2's
 * rename (action 8) of the shown account; kinds 0 and 3 (Back) only put the keyboard away.
 */
public final class SharedAccountDialogClick implements DialogInterface.OnClickListener {
    public final SharedAccountActivity activity;
    public final EditText editText;
    public final int kind;

    public SharedAccountDialogClick(SharedAccountActivity activity, EditText editText, int kind) {
        this.activity = activity;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedAccountActivity activity = this.activity;
        EditText editText = this.editText;
        activity.hideSoftInputs(null, editText);
        if (kind == 1 || kind == 2) {
            OrderDialog account = AppState.sharedAccount;
            String name = kind == 2 ? editText.getText().toString() : "";
            new SharedAccountClickListener2(activity, account != null ? account.id : null, null, name, false, 8)
                    .onClick(dialog, which);
        }
    }

    /**
     * The Exclude button of the participant dialog: SharedDialogClickListener's last kind, which
     * asks whether to take the participant (name, then the phone) out of the account.
     */
    public static DialogInterface.OnClickListener exclude(SharedAccountActivity activity, String phone, String name,
            EditText nameEdit, int kind) {
        return new SharedDialogClickListener(activity, phone, name, nameEdit, kind);
    }
}
