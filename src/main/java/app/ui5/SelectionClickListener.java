/*
 * Dialog handler that calls showCancelMessage on the activity, but only while the current order
 * still has the captured key and its status is one of the allowed values.
 */
package app.ui5;

import activities.MainActivity;

import android.content.DialogInterface;

import app.model.DriverOrder;
import app.flow.AppState;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionClickListener implements DialogInterface.OnClickListener {
    public final String name;
    public final int index;
    public final MainActivity activity;
    public final String key;

    public SelectionClickListener(MainActivity mainActivity, String key, String name, int index) {
        this.activity = mainActivity;
        this.key = key;
        this.name = name;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        DriverOrder orderState = AppState.findOrder(mainActivity);
        if (orderState != null && Intrinsics.areEqual(this.key, orderState.id)) {
            int orderStatus = orderState.status;
            // The allowed statuses are -1, 0 and 4 through 7. For example, status 2 or 8 makes the
            // click do nothing.
            if (orderStatus == -1 || orderStatus == 0 || (orderStatus >= 4 && orderStatus <= 7)) {
                // The order's version at click time is passed along with the key, name and index.
                long stateVersion = orderState.version;
                String orderPayload = this.key;
                String selectedPayload = this.name;
                int flags = this.index;
                MainActivity service = mainActivity;
                service.showCancelMessage(orderPayload, selectedPayload, flags, stateVersion);
            }
        }
    }
}
