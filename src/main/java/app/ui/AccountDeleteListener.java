/*
 * Dialog click handler that sends one of two shared-account requests for the stored name: kind 0
 * closes the shared account, and any other kind removes a member. Each branch shows a status
 * message on the activity and wraps the activity in a TokenAwareClient. It then bumps the static
 * requestCounter3 on SharedAccountActivity and passes the new value to the request as its number.
 */
package app.ui;

import app.R;

import activities.SharedAccountActivity;

import android.content.DialogInterface;

import app.flow.AppState;
import app.model.Order;
import app.search.ActionRequest;
import app.search.ApiRequest2;
import app.search.TokenAwareClient;

public final class AccountDeleteListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SharedAccountActivity activity;
    public final String name;

    public AccountDeleteListener(SharedAccountActivity sharedAccountActivity, String str, int i) {
        this.kind = i;
        this.activity = sharedAccountActivity;
        this.name = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = this.name;
        int i2 = this.kind;
        SharedAccountActivity sharedAccountActivity = this.activity;
        switch (i2) {
            case 0:
                int i3 = SharedAccountActivity.requestCounter3;
                sharedAccountActivity.showStatusMessage(R.string.SharedAccountClosing);
                TokenAwareClient tokenAwareClient = new TokenAwareClient(sharedAccountActivity);
                // Increments before use, so a counter at 0 sends the request with number 1, and
                // the stored counter matches the last request sent.
                int i4 = SharedAccountActivity.requestCounter3 + 1;
                SharedAccountActivity.requestCounter3 = i4;
                new ApiRequest2(tokenAwareClient, i4, str, 10).execute();
                break;
            default:
                int i5 = SharedAccountActivity.requestCounter3;
                sharedAccountActivity.showStatusMessage(R.string.DeletingMemberSharedAccount);
                TokenAwareClient tokenAwareClient2 = new TokenAwareClient(sharedAccountActivity);
                int i6 = SharedAccountActivity.requestCounter3 + 1;
                SharedAccountActivity.requestCounter3 = i6;
                // The member removal also needs the current shared account id from AppState.
                Order order = AppState.sharedAccount;
                // When AppState has no shared account loaded, the account id goes to the request
                // as null.
                new ActionRequest(tokenAwareClient2, i6, str, order != null ? order.id : null, 3).execute();
                break;
        }
    }
}
