/*
 * Builds one of two shared-account calls, an invite or a member rename, chosen by variant, and
 * routes the StatusInfoResponse back to the shared-account screen. The constructor picks the
 * endpoint and builds the query with the matching builder on a shared StringBuilder. It keeps the
 * three strings, whose meaning differs by variant. onResponse hands the parsed result to
 * handleResult. handleResult updates AppState.sharedAccount and the screen only when this
 * request's counter still matches the screen's current one.
 */
package app.search;

import activities.SharedAccountActivity;

import android.net.Uri;

import app.flow.AppState;
import app.flow.DeviceConstants;
import app.model.OrderDialog;
import app.model.StatusInfoResponse;
import app.resources2.StringResources;

import java.util.regex.Matcher;

public final class SharedAccountRequest extends ApiCall {
    // Invite: value1 is the id, value2 the phone, value3 the name.
    // Rename: value1 is the phone, value2 the name, value3 the id.
    public final String value1;
    public final String value2;
    public final String value3;
    /**
     * Compared with SharedAccountActivity.requestCounter3 in handleResult; on a mismatch the
     * response is ignored entirely.
     */
    public final int counter;
    /**
     * 1 selects rename; every other value selects invite.
     */
    public final int variant;

    public SharedAccountRequest(Tracker client, int counter, String value1, String value2, String value3, int variant) {
        // variant picks both the endpoint and the builder. Both builders reuse
        // PaymentUtils.queryBuilder, and each returns its own copy via toString before any later
        // call clears it.
        super(client,
                StatusInfoResponse.class,
                variant != 1 ? "shared_account_invite" : "shared_account_rename_member",
                variant != 1 ? buildInviteQuery(value1, value2, value3) : buildRenameQuery(value1, value2, value3),
                1);
        this.variant = variant;
        this.counter = counter;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    private static String buildInviteQuery(String value1, String value2, String value3) {
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        builder.append("phone=");
        // Phone, id and name go through Uri.encode, so the name "Ann Lee"
        // becomes "Ann%20Lee".
        builder.append(Uri.encode(value2));
        // An empty or null id leaves the value blank; for example, phone "555", no id and name
        // "Ann" give "phone=555&id=&name=Ann".
        builder.append("&id=");
        if (value1 != null && value1.length() != 0) {
            builder.append(Uri.encode(value1));
        }
        builder.append("&name=");
        if (value3 != null && value3.length() != 0) {
            // reset binds the shared matcher to the name, and replaceAll removes every match,
            // including the one find located. When find fails, the name is used unchanged.
            Matcher matcher = DeviceConstants.getUrlMatcher();
            matcher.reset(value3);
            String result = matcher.find() ? matcher.replaceAll("") : value3;
            builder.append(Uri.encode(result));
        }
        return builder.toString();
    }

    /**
     * Same encoding and name filtering as the invite, but in the order phone, name, id. For
     * example, phone "555", name "Bo" and no id give "phone=555&name=Bo&id=".
     */
    private static String buildRenameQuery(String value1, String value2, String value3) {
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        builder.append("phone=");
        builder.append(Uri.encode(value1));
        builder.append("&name=");
        if (value2 != null && value2.length() != 0) {
            Matcher matcher = DeviceConstants.getUrlMatcher();
            matcher.reset(value2);
            String result = matcher.find() ? matcher.replaceAll("") : value2;
            builder.append(Uri.encode(result));
        }
        builder.append("&id=");
        if (value3 != null && value3.length() != 0) {
            builder.append(Uri.encode(value3));
        }
        return builder.toString();
    }

    @Override
    public final void onResponse(Object o, RequestState state) {
        handleResult((StatusInfoResponse) o);
    }

    public final void handleResult(StatusInfoResponse result) {
        int kind = variant;
        int activeCounter = counter;
        // Variant 1 reads the fields in rename order and uses error dialog code 7. Any other value
        // uses invite order and code 5.
        if (kind == 1) {
            SharedAccountHost host = AppState.getSharedAccountHost();
            if (host != null) {
                String id = value3;
                String phone = value1;
                String name = value2;
                var activity = (SharedAccountActivity) host;
                // Only a response whose counter still matches the screen's current counter is
                // applied.
                if (activeCounter == SharedAccountActivity.requestCounter3) {
                    // A null result, meaning no usable reply, opens the rename error dialog with
                    // the original id, phone and name so they can be shown again.
                    if (result == null) {
                        activity.showErrorDialog(7, id, phone, name, false);
                    } else {
                        int code = result.success;
                        String message = result.message;
                        // A server message takes priority. The generic error string appears only
                        // when there is no message and success is 0 or less, so success above 0
                        // with no message shows nothing.
                        if (message != null && message.length() != 0) {
                            activity.addTextMessage(message);
                        } else if (code <= 0) {
                            activity.showStringRes(StringResources.ErrorAccountRenameMember);
                        }
                        OrderDialog dialog = result.status;
                        // sharedAccount is overwritten even with null. A null status triggers a
                        // fresh fetch through a new TokenAwareClient; otherwise the returned state
                        // is rendered directly.
                        AppState.sharedAccount = dialog;
                        if (dialog == null) {
                            new TokenAwareClient(activity).refreshSharedAccount(null);
                        } else {
                            activity.renderState(dialog);
                        }
                    }
                }
            }
        } else {
            // Invite branch: same flow as rename, but with the invite field order, dialog code 5
            // and the invite error string.
            SharedAccountHost host = AppState.getSharedAccountHost();
            if (host != null) {
                String phone = value2;
                String id = value1;
                String name = value3;
                var activity = (SharedAccountActivity) host;
                if (activeCounter == SharedAccountActivity.requestCounter3) {
                    if (result == null) {
                        activity.showErrorDialog(5, id, phone, name, false);
                    } else {
                        int code = result.success;
                        String message = result.message;
                        if (message != null && message.length() != 0) {
                            activity.addTextMessage(message);
                        } else if (code <= 0) {
                            activity.showStringRes(StringResources.ErrorAccountInvite);
                        }
                        OrderDialog dialog = result.status;
                        AppState.sharedAccount = dialog;
                        if (dialog == null) {
                            new TokenAwareClient(activity).refreshSharedAccount(null);
                        } else {
                            activity.renderState(dialog);
                        }
                    }
                }
            }
        }
    }
}
