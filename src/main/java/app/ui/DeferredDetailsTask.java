/*
 * Performs one of two deferred steps for a DetailsActivity, chosen by step. Step 0 loads the
 * receipt for the current order or finishes the screen. Any other step scrolls the scroll view to
 * its bottom.
 */
package app.ui;

import activities.DetailsActivity;
import android.widget.ScrollView;
import app.flow.AppState;
import app.model.Order;

public final class DeferredDetailsTask implements Runnable {
    public final int step;
    public final DetailsActivity activity;

    public DeferredDetailsTask(DetailsActivity detailsActivity, int step) {
        this.step = step;
        this.activity = detailsActivity;
    }

    @Override
    public final void run() {
        int step = this.step;
        DetailsActivity detailsActivity = this.activity;
        switch (step) {
            case 0: {
                int requestCount = DetailsActivity.requestCounter;
                // Nothing happens while the activity is paused or already loading. Otherwise an
                // order with a non-empty id starts loadReceipt, and a missing order or empty id
                // finishes the activity.
                if (!detailsActivity.paused && !detailsActivity.loading) {
                    Order order = AppState.getOrder(detailsActivity);
                    if (order != null) {
                        String id = order.id;
                        if (id != null && id.length() != 0) {
                            detailsActivity.loadReceipt(order.amount, id);
                            return;
                        }
                    }
                    detailsActivity.finish();
                }
                return;
            }
            default: {
                ScrollView scrollView = detailsActivity.scrollView;
                if (scrollView != null) {
                    // 130 is View.FOCUS_DOWN, so this scrolls to the end of the content. A null
                    // scroll view is skipped.
                    scrollView.fullScroll(130);
                }
                return;
            }
        }
    }
}
