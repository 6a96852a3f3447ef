/*
 * Reserves a new ad on the server for a city, then, once the reply carries an id, chains an edit
 * request that saves the ad's title, text, contact, category, source and published flag under that
 * id. The constructor captures those fields for use after the reply. onResponse reads and bumps
 * the shared AdEditConstants.mode counter, and it sets the ad-edit screen's saving, uploading and
 * publishing flags, progress panel and ownerInfo.
 */
package app.search;

import activities.ad_edit.AdEditActivity;
import ad_edit.ui.AdEditConstants;
import app.flow.AppState;
import app.model.AdItem;
import app.model.FeedbackResponse;
import app.model.Result;
import app.resources2.StringResources;

public final class AdReserveRequest extends ApiCall {
    public final int requestId;
    public final AdItem adItem;
    public final String adTitle;
    public final String adText;
    public final String adContact;
    public final int adCategory;
    public final String adSource;
    public final boolean isPublished;

    /**
     * When the reply arrives, requestId must equal AdEditConstants.mode, or onResponse does
     * nothing. cityId goes only into the query string.
     */
    public AdReserveRequest(TokenAwareClient client, int requestId, int cityId, AdItem adItem, String adTitle, String adText, String adContact, int adCategory, String adSource, boolean isPublished) {
        super(client, Result.class, "ad_reserve", buildQuery(cityId));
        this.requestId = requestId;
        this.adItem = adItem;
        this.adTitle = adTitle;
        this.adText = adText;
        this.adContact = adContact;
        this.adCategory = adCategory;
        this.adSource = adSource;
        this.isPublished = isPublished;
        this.requestFlags = 1;
    }

    /**
     * Writes into the shared PaymentUtils.queryBuilder, so it clears it first and returns a copy;
     * cityId 12 gives "city=12".
     */
    private static String buildQuery(int addressId) {
        StringBuilder localStringBuilder = PaymentUtils.queryBuilder;
        localStringBuilder.setLength(0);
        localStringBuilder.append("city=").append(addressId);
        return localStringBuilder.toString();
    }

    @Override
    public final void onResponse(Object obj, RequestState requestState) {
        Result result = (Result) obj;
        Listener activityContext = AppState.getAdEditActivity();
        if (activityContext != null) {
            AdItem adItem = this.adItem;
            String adTitle = this.adTitle;
            String adText = this.adText;
            String adContact = this.adContact;
            int adCategory = this.adCategory;
            String adSource = this.adSource;
            boolean isPublished = this.isPublished;
            AdEditActivity adEditActivity = (AdEditActivity) activityContext;
            // Only the reply to the newest request is handled; an older reply is dropped without
            // touching the screen.
            if (this.requestId == AdEditConstants.mode) {
                String id = result != null ? result.id : null;
                if (id != null && id.length() != 0) {
                    TokenAwareClient tokenAwareClient = new TokenAwareClient(adEditActivity);
                    // Bumps the counter before the edit request is sent, so that request carries
                    // the new value and any older reply still in flight no longer matches; mode 5
                    // becomes 6 here.
                    int i = ++AdEditConstants.mode;
                    // When no request can be made, control falls through to the reset below, which
                    // clears the flags and completes the panel with the reserved id.
                    if (tokenAwareClient.canRequest()) {
                        new AdEditRequest(tokenAwareClient, i, id, adItem, adTitle, adText, adContact, adCategory, adSource, isPublished).execute();
                        adEditActivity.saving = true;
                        adEditActivity.uploading = false;
                        adEditActivity.publishing = false;
                        adEditActivity.getProgressPanel().showMessage(adEditActivity.getString(StringResources.SavingAdvertisement), false);
                        FeedbackResponse adInfo = adEditActivity.ownerInfo;
                        if (adInfo == null) {
                            adInfo = new FeedbackResponse();
                            adEditActivity.ownerInfo = adInfo;
                        }
                        adInfo.id = id;
                        return;
                    }
                } else {
                    // A null result is reported as a connection error, and a result without an id
                    // as a failed save.
                    int err = result == null
                            ? StringResources.ConnectionError
                            : StringResources.CanNotSaveAdvertisement;
                    adEditActivity.showError(err);
                }
                adEditActivity.saving = false;
                adEditActivity.uploading = false;
                adEditActivity.publishing = false;
                adEditActivity.getProgressPanel().complete(id, true);
            }
        }
    }
}
