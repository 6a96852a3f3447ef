/*
 * Broadcast receiver that clears everything at once. Under the pendingMessages lock, it dismisses
 * all notifications, empties the queue and resets NotificationHelper's queue state.
 */
package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.market.NotificationHelper;

import java.util.ArrayList;

public final class CancelNotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent service = NotificationHelper.serviceIntent;
        ArrayList pending = PushService.pendingMessages;
        synchronized (pending) {
            NotificationHelper.dismissAll(context, null);
            pending.clear();
            NotificationHelper.resetQueue();
        }
    }
}
