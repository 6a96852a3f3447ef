package app.flow;

import android.content.Context;

import app.resources2.StringResources;
import app.ui2.DeviceUtils;

public final class ReviewHintTask implements Runnable {
    public final Context context;
    public int reviewKind;

    public ReviewHintTask(Context context, int reviewKind) {
        this.context = context;
        this.reviewKind = reviewKind;
    }

    @Override
    public final void run() {
        if (AppState.reviewHintTask == this) {
            AppState.reviewHintTask = null;
        }
        int messageRes = reviewKind == 4 ? StringResources.AppGalleryReviewHint : StringResources.PlayStoreReviewHint;
        DeviceUtils.launchIntTask(context, messageRes, true);
    }
}
