/*
 * Client of UpdateService, bound through an explicit Intent. When a download finishes, it resets
 * the static pending count and resets the update panel of the AddressSearchController: the
 * message, the retry text and button shown, the progress bar hidden, and the logo refreshed. The
 * static sourceData builds the one-entry Bundle of startup data.
 */
package app.ui5;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.UpdateService;
import app.flow.AppState;
import app.search.PaymentCallbacks;
import app.ui.AddressSearchController;
import app.ui.AppUtils;
import app.update.MessengerClient;
import util.MultilineTextView;

public final class UpdateScreen extends MessengerClient {
    /**
     * Static, so the count is shared by every instance and is cleared by any finished download.
     */
    public static int pendingCount;
    public final PaymentCallbacks activity;

    public UpdateScreen(AppCompatActivity activity_, PaymentCallbacks activity) {
        super(activity_, new Intent(activity_, UpdateService.class));
        this.activity = activity;
    }

    /**
     * The update source that the service starts with (UpdateService's "update_url"): the setting
     * update.server (a base URL, such as http://127.0.0.1:8090/ for an update server on this
     * machine), else the config's AppState.updateUrl; without either the service keeps its own.
     */
    public static Bundle sourceData() {
        String url = System.getProperty("update.server", AppState.updateUrl);
        // null or empty means there is no source, so no Bundle is sent.
        if (url == null || url.isEmpty()) {
            return null;
        }
        Bundle data = new Bundle(1);
        data.putString("update_url", url);
        return data;
    }

    @Override
    public final void onDownloadFinished() {
        UpdateScreen.pendingCount = 0;
        // The callbacks passed in must be an AddressSearchController, or this cast throws.
        AddressSearchController activity_ = (AddressSearchController)this.activity;
        ItemViewHolder pointsStore_ = activity_.pointsStore;
        AppUtils.setVisibilityIfChanged(0, pointsStore_.container);
        MultilineTextView messageView_ = pointsStore_.textView;
        Object tag_ = messageView_.getTag();
        Integer i_ = AddressSearchController.defaultRowColor;
        // Tags are compared by reference against the same Integer object, so text is set only when
        // the view does not already show this message.
        if (tag_ != i_) {
            messageView_.setText(i_.intValue());
            messageView_.requestLayout();
            messageView_.setTag(i_);
        }
        Button retryButton_ = pointsStore_.actionButton;
        Object tag_2 = retryButton_.getTag();
        Integer retryMsg_ = AddressSearchController.retryMsg;
        if (tag_2 != retryMsg_) {
            retryButton_.setText(retryMsg_.intValue());
            retryButton_.setTag(retryMsg_);
        }
        // 0 is View.VISIBLE and 8 is View.GONE: the retry button is shown and the progress bar
        // hidden.
        AppUtils.setVisibilityIfChanged(0, retryButton_);
        AppUtils.setVisibilityIfChanged(8, pointsStore_.progressBar);
        activity_.refreshLogo();
    }
}
