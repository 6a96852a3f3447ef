package app.ui;

import android.content.DialogInterface;

import activities.SharedAccountActivity;
import app.resources2.StringResources;
import app.search.SharedAccountRequest;
import app.search.TokenAwareClient;

/**
 * The rename button of the shared account's dialog about a number already among its members:
 * gives that member the name typed for the invite (shared_account_rename_member).
 */
public final class AccountDialogClick implements DialogInterface.OnClickListener {
    public final SharedAccountActivity activity;
    public final int requestId;
    public final String accountId;
    public final String phone;
    public final String name;

    public AccountDialogClick(SharedAccountActivity activity, int requestId, String accountId, String phone, String name) {
        this.activity = activity;
        this.requestId = requestId;
        this.accountId = accountId;
        this.phone = phone;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showStatusMessage(StringResources.RenameMemberSharedAccount);
        new SharedAccountRequest(new TokenAwareClient(activity), requestId, phone, name, accountId, 1).execute();
    }
}
