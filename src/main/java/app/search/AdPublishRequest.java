/*
 * Sends one of two server calls and reports the outcome to whichever screen is open. Kind 0
 * publishes or removes an ad through "ad_publish" and expects a BaseResponse. Kind 1 accepts or
 * declines a shared-account invite and expects a StatusInfoResponse. onResponse switches on kind
 * and changes a screen only when that screen's request counter still equals action. For kind 0 the
 * screen must also still show the ad with itemId. Both query builders reuse
 * PaymentUtils.queryBuilder and clear it before writing.
 */
package app.search;

import common.CharMapper;
import activities.SharedAccountActivity;
import activities.ad.AdActivity;
import activities.ad_edit.AdEditActivity;
import download.DownloadUtils;
import ad_edit.ui.AdEditConstants;
import android.net.Uri;
import app.flow.AlertParams;
import app.flow.AppState;
import app.model.Advertisement;
import app.model.FeedbackResponse;
import app.model.BaseResponse;
import app.model.OrderDialog;
import app.model.StatusInfoResponse;
import app.resources2.StringResources;
import app.ui.FinishOrDeleteClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class AdPublishRequest extends ApiCall {
    /**
     * Compared in onResponse with the host screen's counter (DownloadUtils.activeLoads,
     * AdEditConstants.mode or SharedAccountActivity.requestCounter3), so a response to an older
     * request changes nothing.
     */
    public final int action;
    /**
     * Holds the remove choice for kind 0 and the accept choice for kind 1; it also picks the
     * fallback message text.
     */
    public final boolean flag;
    /**
     * Kind 0 runs the ad branch of onResponse and any other value runs the invite branch.
     */
    public final int kind;
    /**
     * Holds the ad id for kind 0 and the invite token for kind 1.
     */
    public final String itemId;

    public AdPublishRequest(TokenAwareClient api, int action, String id, boolean unpublish) {
        super(api, BaseResponse.class, "ad_publish", buildRemoveQuery(id, unpublish));
        this.kind = 0;
        this.action = action;
        this.itemId = id;
        this.flag = unpublish;
        // Only kind 0 sets requestFlags here; kind 1 passes 1 as the fifth super argument instead.
        this.requestFlags = 1;
    }

    public AdPublishRequest(Tracker api, int action, boolean accept, String token) {
        super(api, StatusInfoResponse.class, "shared_account_accept_invite", buildAcceptQuery(accept, token), 1);
        this.kind = 1;
        this.action = action;
        this.flag = accept;
        this.itemId = token;
    }

    private static String buildRemoveQuery(String id, boolean unpublish) {
        StringBuilder sb = PaymentUtils.queryBuilder;
        sb.setLength(0);
        // Example: id "a b" with unpublish true gives "id=a%20b&remove=1".
        sb.append("id=").append(Uri.encode(id)).append("&remove=").append(unpublish ? '1' : '0');
        // toString copies the text, so the next reuse of the shared builder leaves this query
        // unchanged.
        return sb.toString();
    }

    private static String buildAcceptQuery(boolean flag, String token) {
        StringBuilder sb = PaymentUtils.queryBuilder;
        sb.setLength(0);
        sb.append("accept=");
        if (flag) {
            sb.append(1);
        } else {
            sb.append(0);
        }
        sb.append("&id=");
        // A null or empty token leaves the id empty; for example, accept true with token null
        // gives "accept=1&id=".
        if (token != null && token.length() != 0) {
            sb.append(Uri.encode(token));
        }
        return sb.toString();
    }

    @Override // app.search.BaseRequest
    public final void onResponse(Object response, RequestState queryState) {
        switch (this.kind) {
            case 0: {
                BaseResponse r = (BaseResponse) response;
                ResultSource adHost = AppState.getAdActivity();
                String str = this.itemId;
                boolean flag = this.flag;
                if (adHost != null) {
                    AdActivity activity = (AdActivity) adHost;
                    if (this.action == DownloadUtils.activeLoads) {
                        FeedbackResponse ad = activity.ownerInfo;
                        // Stops here when the ad screen now shows a different ad or none at all.
                        if (Intrinsics.areEqual(ad != null ? ad.id : null, str)) {
                            activity.getState().setLoading(true);
                            // A null response means the call failed, and a connection error is
                            // shown.
                            if (r == null) {
                                CharMapper.launchIntTask(activity, StringResources.ConnectionError, false);
                            } else {
                                boolean success = r.success > 0;
                                String msg = r.message;
                                if (msg == null || msg.length() == 0) {
                                    // Used only when the server sends no message; for example,
                                    // flag false with success true picks AdProlongedMsg.
                                    msg = activity.getString(flag ? success ? StringResources.AdRemovedMsg : StringResources.AdNotRemovedMsg : success ? StringResources.AdProlongedMsg : StringResources.AdNotProlongedMsg);
                                }
                                // On a paused screen a success sets result -1 and finishes at
                                // once, and the message is posted as a task. An active screen gets
                                // a dialog instead, whose OK listener is attached only on success.
                                if (activity.paused) {
                                    if (success) {
                                        activity.setResult(-1);
                                        activity.finish();
                                    }
                                    CharMapper.launchStringTask(activity, msg, false);
                                } else {
                                    AlertParams params = new AlertParams();
                                    if (success) {
                                        activity.setResult(-1);
                                        params.positiveListener = new FinishOrDeleteClickListener(activity, 1);
                                    }
                                    params.message = msg;
                                    params.positiveText = activity.getString(StringResources.OK);
                                    activity.showDialog(params);
                                }
                            }
                        }
                    }
                }
                // Checked independently of the ad screen above, so the ad screen and the edit
                // screen can both react to the same response.
                Listener editHost = AppState.getAdEditActivity();
                if (editHost != null) {
                    AdEditActivity editActivity = (AdEditActivity) editHost;
                    if (this.action == AdEditConstants.mode) {
                        FeedbackResponse ad = editActivity.ownerInfo;
                        if (Intrinsics.areEqual(str, ad != null ? ad.id : null)) {
                            // The busy flags are cleared and the ad is marked changed before the
                            // result is checked, so this also happens on a connection error.
                            editActivity.saving = false;
                            editActivity.publishing = false;
                            editActivity.uploading = false;
                            editActivity.getViewModel().markChanged(str, Boolean.TRUE);
                            if (r == null) {
                                editActivity.showError(StringResources.ConnectionError);
                            } else {
                                boolean success = r.success > 0;
                                String msg = r.message;
                                if (msg == null || msg.length() == 0) {
                                    if (flag) {
                                        msg = editActivity.getString(success ? StringResources.AdvertisementIsUnpublished : StringResources.AdvertisementIsNotUnpublished);
                                    } else {
                                        msg = editActivity.getString(success ? StringResources.AdvertisementIsSavedAndPublished : StringResources.AdvertisementIsSavedAndNotPublished);
                                    }
                                }
                                // The result is set on success whether or not the screen is
                                // paused; only the way the message is shown depends on paused.
                                if (success) {
                                    editActivity.setResult(-1);
                                }
                                if (editActivity.paused) {
                                    CharMapper.launchStringTask(editActivity, msg, false);
                                } else {
                                    editActivity.showMessage(msg);
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                StatusInfoResponse statusResponse = (StatusInfoResponse) response;
                SharedAccountHost hostActivity = AppState.getSharedAccountHost();
                if (hostActivity != null) {
                    String token = this.itemId;
                    boolean accept = this.flag;
                    SharedAccountActivity activity2 = (SharedAccountActivity) hostActivity;
                    if (this.action == SharedAccountActivity.requestCounter3) {
                        if (statusResponse == null) {
                            // A null response opens an error dialog that receives the token and
                            // the accept choice.
                            activity2.showErrorDialog(1, token, null, null, accept);
                        } else {
                            int statusCode = statusResponse.success;
                            String message = statusResponse.message;
                            // A server message is always shown when present. Without one, the
                            // generic error appears only for statusCode <= 0, so a success without
                            // a message shows nothing.
                            if (message == null || message.length() == 0) {
                                if (statusCode <= 0) {
                                    activity2.showError(StringResources.ErrorAccountAcceptInvitation);
                                }
                            } else {
                                activity2.showMessage(message);
                            }
                            OrderDialog state = statusResponse.status;
                            // Stored even when null. A null state makes a new client refresh the
                            // shared account, and a non-null state sets sharedAccountState to 1
                            // and redraws the screen.
                            AppState.sharedAccount = state;
                            if (state == null) {
                                new TokenAwareClient(activity2).refreshSharedAccount(null);
                            } else {
                                AppState.sharedAccountState = 1L;
                                activity2.refreshState();
                                activity2.renderState(state);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
