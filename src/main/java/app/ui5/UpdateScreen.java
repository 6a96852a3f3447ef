package app.ui5;

import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.UpdateService;
import app.search.PaymentCallbacks;
import app.ui.AddressSearchController;
import app.ui.AppUtils;
import app.update.MessengerClient;
import util.MultilineTextView;

/**
 * Restores the retry panel when the update download finishes.
 */
public final class UpdateScreen extends MessengerClient {
    public static int pendingCount;
    public final PaymentCallbacks activity;

    public UpdateScreen(AppCompatActivity activity_, PaymentCallbacks activity) {
        super(activity_, new Intent(activity_, UpdateService.class));
        this.activity = activity;
    }

    @Override
    public final void onDownloadFinished() {
        // The pending count is cleared before the UI is updated.
        UpdateScreen.pendingCount = 0;
        AddressSearchController activity_ = (AddressSearchController)this.activity;
        ItemViewHolder pointsStore_ = activity_.pointsStore;
        // 0 is View.VISIBLE.
        AppUtils.setVisibilityIfChanged(0, pointsStore_.container);
        MultilineTextView messageView_ = pointsStore_.textView;
        Object tag_ = messageView_.getTag();
        Integer i_ = AddressSearchController.defaultRowColor;
        // Each tag holds the Integer last applied. The reference compare against the shared static
        // value skips a repeat setText.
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
        AppUtils.setVisibilityIfChanged(0, retryButton_);
        // 8 is View.GONE, so the progress bar is hidden.
        AppUtils.setVisibilityIfChanged(8, pointsStore_.progressBar);
        activity_.refreshLogo();
    }
}
