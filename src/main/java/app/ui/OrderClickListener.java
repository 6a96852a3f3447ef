/*
 * Routes clicks on an address search screen by mode. Mode 0 calls onMainClick(true), modes 1 and 2
 * both open CommentActivity for a result with a clone of the current order, and any other mode
 * calls onExtraClick(true).
 */
package app.ui;

import activities.BaseActivity;
import activities.CommentActivity;
import activities.MainActivity;

import android.content.Intent;
import android.view.View;

import app.model.Order;
import app.model.RouteRequest;
import app.search.SoftInputHider;

public final class OrderClickListener implements View.OnClickListener {
    public final int mode;
    public final AddressSearchController owner;

    public OrderClickListener(AddressSearchController addressSearchController, int i) {
        this.mode = i;
        this.owner = addressSearchController;
    }

    @Override
    public final void onClick(View view) {
        AddressSearchController addressSearchController = this.owner;
        switch (this.mode) {
            case 0:
                addressSearchController.onMainClick(true);
                return;
            case 1: {
                // The controller's activity must be a MainActivity, because the host is cast to it
                // before the launch.
                SoftInputHider host = (SoftInputHider) addressSearchController.activity;
                RouteRequest order = addressSearchController.getOrder().clone();
                BaseActivity activity = (MainActivity) host;
                Intent intent = new Intent(activity, CommentActivity.class);
                intent.putExtra("order", order);
                // The order travels under the "order" extra, and request code 4 marks this launch.
                activity.startForResult(4, intent);
                return;
            }
            // Same steps as mode 1.
            case 2: {
                SoftInputHider host = (SoftInputHider) addressSearchController.activity;
                RouteRequest order = addressSearchController.getOrder().clone();
                BaseActivity activity = (MainActivity) host;
                Intent intent = new Intent(activity, CommentActivity.class);
                intent.putExtra("order", order);
                activity.startForResult(4, intent);
                return;
            }
            default:
                addressSearchController.onExtraClick(true);
                return;
        }
    }
}
