/*
 * Broadcast receiver that removes one queued push notification, matched by the "item" long extra,
 * from PushService.pendingMessages. It reports the user's choice to Tracker, then redraws the
 * notification from the remaining queue. If the queue becomes empty, it switches the hint
 * notification to mode 1 and resets the queue instead.
 */
package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.PushNotification;
import app.market.NotificationHelper;
import app.search.Tracker;

import java.util.ArrayList;

public final class ArchiveNotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent service = NotificationHelper.serviceIntent;
        ArrayList pending = PushService.pendingMessages;
        // The whole search, removal and redraw run under the lock on the shared queue, so other
        // code using that lock cannot see it half-updated.
        synchronized (pending) {
            long itemId = intent.getLongExtra("item", 0L);
            int size = pending.size();
            int lastIndex = size - 1;
            // The scan runs from the newest entry backwards, and only the first match found is
            // removed before returning. If nothing matches, nothing happens.
            for (int i = lastIndex; -1 < i; i--) {
                PushNotification notification = (PushNotification) pending.get(i);
                if (notification.itemId == itemId) {
                    pending.remove(i);
                    // A "tag" extra of -1 is reported as "ok"; any other value, including a
                    // missing tag (0), is reported as "cancel".
                    new Tracker(context).report(itemId, notification.dialogType,
                            intent.getIntExtra("tag", 0) == -1 ? "ok" : "cancel", false);
                    if (size > 1) {
                        // lastIndex was taken before the removal, so it equals the new queue size.
                        // For example, with 3 queued and one removed, 2 is passed.
                        NotificationHelper.updateNotification(context, lastIndex, pending, false, false);
                    } else {
                        NotificationHelper.manageHintNotification(context, 1);
                        NotificationHelper.resetQueue();
                    }
                    return;
                }
            }
        }
    }
}
