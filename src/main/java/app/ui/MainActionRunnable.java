/*
 * One Runnable class for several deferred MainActivity steps, chosen by action. 0 calls
 * scheduleCitiesOpen, 1 binds the bottom panel, 2 initialises the map, 3 hides the mascot and ends
 * the icon animation, and any other value hides the price popup.
 */
package app.ui;

import activities.MainActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui5.MainScreenInitializer;

public final class MainActionRunnable implements Runnable {

    public final int action;
    public final MainActivity activity;

    public MainActionRunnable(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                boolean showHints = MainActivity.showHints;
                mainActivity.scheduleCitiesOpen();
                return;
            case 1:
                // With no bottomPanel there is nothing to bind, and handlerPending is then left as
                // it is.
                MainScreenInitializer mainScreenInitializer = mainActivity.bottomPanel;
                if (mainScreenInitializer != null) {
                    SwipeRefreshLayout swipeRefreshLayout = mainScreenInitializer.refresh;
                    // The refresh indicator is switched on only if it is not already on, and this
                    // happens before the screen is bound. handlerPending is cleared once binding
                    // is done.
                    if (!swipeRefreshLayout.isRefreshing()) {
                        mainScreenInitializer.refresh.setRefreshing(true);
                    }
                    mainActivity.bindScreen(mainScreenInitializer);
                    mainActivity.handlerPending = false;
                    return;
                }
                return;
            case 2:
                boolean showHints2 = MainActivity.showHints;
                // initMap is skipped once the activity is destroyed, because the runnable can run
                // after that.
                if (!mainActivity.destroyed) {
                    mainActivity.initMap();
                    return;
                }
                return;
            case 3:
                MainScreenInitializer mainScreenInitializer2 = mainActivity.bottomPanel;
                if (mainScreenInitializer2 != null) {
                    ViewUtils.setVisibilityIfChanged(4, mainScreenInitializer2.pricePopupMascot);
                }
                // iconAnimating is cleared even when there is no bottom panel to hide.
                mainActivity.iconAnimating = false;
                return;
            default:
                MainScreenInitializer mainScreenInitializer3 = mainActivity.bottomPanel;
                if (mainScreenInitializer3 != null) {
                    ViewUtils.setVisibilityIfChanged(8, mainScreenInitializer3.pricePopup);
                    return;
                }
                return;
        }
    }
}
