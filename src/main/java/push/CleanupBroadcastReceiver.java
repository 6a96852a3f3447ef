/*
 * Broadcast receiver that asks NotificationHelper.closeSocialDialog to close, with a null argument
 * and false.
 */
package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.market.NotificationHelper;

public final class CleanupBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        NotificationHelper.closeSocialDialog(context, null, false);
    }
}
