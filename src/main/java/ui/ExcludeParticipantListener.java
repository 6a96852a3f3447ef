package ui;

import activities.SharedAccountActivity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.EditText;

import app.flow.AlertParams;
import app.resources2.StringResources;
import app.ui.AccountDeleteListener;

/**
 * The Exclude button of the participant dialog: asks whether to take the participant (named, or
 * else by phone) out of the shared account, and Yes sends the request.
 */
public final class ExcludeParticipantListener implements DialogInterface.OnClickListener {
    public final SharedAccountActivity activity;
    public final String phone;
    public final String name;
    public final EditText nameEdit;
    public final int kind;

    public ExcludeParticipantListener(SharedAccountActivity activity, String phone, String name, EditText nameEdit, int kind) {
        this.activity = activity;
        this.phone = phone;
        this.name = name;
        this.nameEdit = nameEdit;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedAccountActivity activity = this.activity;
        activity.hideSoftInput(this.nameEdit);
        Resources resources = activity.getResources();
        String name = this.name;
        AlertParams params = new AlertParams();
        params.message = resources.getString(StringResources.SharedAccountConfirmExclude,
                name != null && name.length() != 0 ? name : this.phone);
        params.positiveText = resources.getString(StringResources.Yes);
        params.neutralText = resources.getString(StringResources.No);
        params.positiveListener = new AccountDeleteListener(activity, this.phone, 1);
        activity.showAlert(params);
    }
}
