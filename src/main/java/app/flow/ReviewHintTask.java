/*
 * Shows a store-review hint by passing one string resource to CharMapper.launchIntTask: one text
 * when reviewKind is 4 and another otherwise.
 */
package app.flow;

import common.CharMapper;
import android.content.Context;

import app.resources2.StringResources;

public final class ReviewHintTask implements Runnable {
    public final Context context;
    public int reviewKind;

    public ReviewHintTask(Context context, int reviewKind) {
        this.context = context;
        this.reviewKind = reviewKind;
    }

    @Override
    public final void run() {
        // Clears AppState.reviewHintTask only if it still points at this task, so a newer task
        // registered in the meantime stays in place.
        if (AppState.reviewHintTask == this) {
            AppState.reviewHintTask = null;
        }
        int messageRes = reviewKind == 4 ? StringResources.AppGalleryReviewHint : StringResources.PlayStoreReviewHint;
        CharMapper.launchIntTask(context, messageRes, true);
    }
}
