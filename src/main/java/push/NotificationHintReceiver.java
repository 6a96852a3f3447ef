/*
 * Broadcast receiver that forwards every broadcast to NotificationHelper.onNotificationAction with
 * mode 2.
 */
package push;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.market.NotificationHelper;

@TargetApi(25)
public final class NotificationHintReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        NotificationHelper.onNotificationAction(context, 2);
    }
}
