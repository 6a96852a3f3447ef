/*
 * Wraps a Context. Its static clearPushState nulls PushService.deviceId while holding the
 * pendingMessages monitor.
 */
package app.market;

import android.content.Context;
import android.content.Intent;

import push.PushService;

public final class PushContext {
   public final Context context;

   public PushContext(Context context) {
      this.context = context;
   }

   public static void clearPushState() {
      Intent intent = NotificationHelper.serviceIntent;
      // Locking pendingMessages orders this write against other code synchronized on that object.
      synchronized(PushService.pendingMessages) {
         PushService.deviceId = null;
      }
   }
}
