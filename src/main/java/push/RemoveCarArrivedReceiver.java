/*
 * Broadcast receiver that cancels notification id 4 and nulls PushService.carArrivedNotification,
 * whatever the intent carries.
 */
package push;

import app.market.NotificationHelper;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


public final class RemoveCarArrivedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        NotificationHelper.cancelNotification(context, 4);
        PushService.carArrivedNotification = null;
    }
}
