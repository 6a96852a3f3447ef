/*
 * Runs the shared-account action chosen by action when a dialog button is pressed. Each case shows
 * a status message on the activity and then starts one request through a TokenAwareClient, tagged
 * with a fresh id from SharedAccountActivity.requestCounter3. Cases 4, 5 and 7 need names that may
 * be null; when one is missing, the status message is hidden again and no request is made. Actions
 * outside 1 to 8 do nothing.
 */
package app.ui;

import activities.SharedAccountActivity;

import android.content.DialogInterface;

import app.resources2.StringResources;
import app.search.ActionRequest;
import app.search.AdPublishRequest;
import app.search.ApiRequest2;
import app.search.SharedAccountRequest;
import app.search.TokenAwareClient;

final public class SharedAccountClickListener2 implements DialogInterface.OnClickListener {

    public final SharedAccountActivity activity;
    public final String accountName;
    public final String memberName;
    public final String ownerName;
    public final boolean accept;
    /**
     * Selects the request in onClick; the names the request uses and their order depend on this
     * value.
     */
    public final int action;

    public SharedAccountClickListener2(SharedAccountActivity activity, String accountName, String memberName, String ownerName, boolean accept, int action) {
        this.activity = activity;
        this.accountName = accountName;
        this.memberName = memberName;
        this.ownerName = ownerName;
        this.accept = accept;
        this.action = action;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        // request counter
        int rc = SharedAccountActivity.requestCounter3;

        // this activity
        final SharedAccountActivity a = activity;

        final String accountName = this.accountName;
        final String ownerName = this.ownerName;
        final String memberName = this.memberName;

        switch (action) {

            case 1:

                final boolean accept = this.accept;

                a.showStatusMessage(accept ? StringResources.SharedAccountAcceptInvite : StringResources.SharedAccountRejectingInvite);

                // Pre-increment passes the new counter value as the id, so a counter of 4 sends id
                // 5 and leaves 5 stored. The accept flag picks both the message and the request's
                // accept or reject.
                new AdPublishRequest(new TokenAwareClient(a), ++SharedAccountActivity.requestCounter3, accept, accountName).execute();

                break;

            case 2:

                a.showStatusMessage(StringResources.CreatingSharedAccount);

                // Case 2 sends ownerName with code 9, while cases 3 and 6 send accountName with
                // codes 10 and 11. The same ApiRequest2 type serves all three.
                new ApiRequest2(new TokenAwareClient(a), ++SharedAccountActivity.requestCounter3, ownerName, 9).execute();

                break;

            case 3:

                a.showStatusMessage(StringResources.SharedAccountClosing);

                new ApiRequest2(new TokenAwareClient(a), ++SharedAccountActivity.requestCounter3, accountName, 10).execute();

                break;

            case 4:

                a.showStatusMessage(StringResources.DeletingMemberSharedAccount);

                // When there is no member, the message is shown and then hidden at once.
                if (memberName == null) a.hideStatusMessage();

                else new ActionRequest(new TokenAwareClient(a), ++SharedAccountActivity.requestCounter3, memberName, accountName, 3).execute();

                break;

            case 5:

                a.showStatusMessage(StringResources.InviteMemberSharedAccount);

                // Inviting sends accountName, memberName and ownerName, in that order, with final
                // code 0.
                if (memberName == null) a.hideStatusMessage();

                else new SharedAccountRequest(new TokenAwareClient(a), ++SharedAccountActivity.requestCounter3, accountName, memberName, ownerName, 0).execute();

                break;

            case 6:

                a.showStatusMessage(StringResources.LogoutSharedAccount);

                new ApiRequest2(new TokenAwareClient(a), ++SharedAccountActivity.requestCounter3, accountName, 11).execute();

                break;

            case 7:

                a.showStatusMessage(StringResources.RenameMemberSharedAccount);

                // Renaming needs both names and sends them in the order memberName, ownerName,
                // accountName with final code 1, unlike the invite in case 5.
                if ((memberName == null) || (ownerName == null)) a.hideStatusMessage();

                else new SharedAccountRequest(new TokenAwareClient(a), ++SharedAccountActivity.requestCounter3, memberName, ownerName, accountName, 1).execute();

                break;

            case 8:

                a.showStatusMessage(StringResources.RenameAccountOwnerNameSharedAccount);

                // Case 8 does not check for null names before sending accountName and ownerName
                // with code 4.
                new ActionRequest(new TokenAwareClient(a), ++SharedAccountActivity.requestCounter3, accountName, ownerName, 4).execute();

                break;
        }
    }
}
