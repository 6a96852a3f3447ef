/*
 * Broadcast receiver that forwards every broadcast to NotificationHelper.manageHintNotification
 * with mode 2.
 */
package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.market.NotificationHelper;

public final class ArchiveHintNotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        NotificationHelper.manageHintNotification(context, 2);
    }
}
