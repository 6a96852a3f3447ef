/*
 * Holds the activity and initializer passed at construction. onRefresh has an empty body, so a
 * pull gesture does no work through this listener.
 */
package app.ui5;

import activities.MainActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity activity;
    public final MainScreenInitializer refresher;

    public PullRefreshListener(final MainActivity activity, final MainScreenInitializer refresher) {
        this.activity = activity;
        this.refresher = refresher;
    }

    @Override
    public final void onRefresh() {
    }
}
