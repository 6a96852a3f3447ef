package ui;

import activities.CommentActivity;
import activities.PreferencesActivity;

import android.app.Activity;
import android.view.View;

import app.flow.AppState;
import app.model.DriverOrder;
import app.resources2.StringResources;
import push.CarArrivedActivity;

/**
 * The Done buttons of the screens that edit an order's extras, comment or preferences, the
 * language row of the preferences, and the "I'm going out" button of the car-arrived screen.
 * kind picks the target: 0 add prices, 1 comment, 3 preferences, 4 a view to click, 6 car
 * arrived.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // The extras are saved as they change, so Done only closes the screen.
                ((Activity) target).finish();
                return;
            case 1:
                // Back stores the comment in the result before closing.
                ((CommentActivity) target).onBackPressed();
                return;
            case 3:
                // Back applies a changed language before closing.
                ((PreferencesActivity) target).onBackPressed();
                return;
            case 4:
                // The row opens its spinner.
                ((View) target).performClick();
                return;
            default:
                // The driver is told in the order's chat, and the screen closes.
                CarArrivedActivity activity = (CarArrivedActivity) target;
                DriverOrder order = AppState.getCurrentOrder(activity);
                if (order != null && order.id != null && order.id.length() != 0) {
                    AppState.sendMessage(order.id, activity.getString(StringResources.ImGoingOutChatMsg));
                }
                activity.dismissAndFinish();
        }
    }
}
