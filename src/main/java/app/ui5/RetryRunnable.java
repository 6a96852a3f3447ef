/*
 * Runnable that resends a row's stored text for the current order. It acts only if the order with
 * this key is still current and its cached RowState is not already checked. It then marks the row
 * checked and visible, copies name into label, and starts an ActionRequest of the comment request
 * type.
 */
package app.ui5;

import activities.MainActivity;

import app.model.Order;
import app.flow.AppState;
import kotlin.jvm.internal.Intrinsics;
import app.search.ActionRequest;
import app.search.TokenAwareClient;

import java.util.Map;

public final class RetryRunnable implements Runnable {
    public final String key;
    public final MainActivity activity;

    public RetryRunnable(MainActivity mainActivity, String key) {
        this.activity = mainActivity;
        this.key = key;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        // Calling getClass() throws at once if the activity is null.
        mainActivity.getClass();
        Order order = AppState.findOrder(mainActivity);
        if (order != null && Intrinsics.areEqual(key, order.id)) {
            Map rowStatesMap = mainActivity.getRouteCache();
            String key = this.key;
            RowState row = (RowState) rowStatesMap.get(key);
            if (row != null) {
                // Skip rows that are already being sent
                if (row.checked) {
                    row = null;
                }
                if (row != null) {
                    row.hidden = false;
                    String name = row.name;
                    // checked is set before the request starts, so a second run for the same key
                    // finds it set and does nothing.
                    row.checked = true;
                    row.label = name;
                    new ActionRequest(new TokenAwareClient(mainActivity), MainActivity.commentRequestType, key, name, 2).execute();
                }
            }
        }
    }
}
