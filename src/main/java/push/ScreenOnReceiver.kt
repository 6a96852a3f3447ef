package push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.market.NotificationHelper

/**
 * Registered by NotificationPoster while a new message alerts: once the screen comes on or the
 * user unlocks, the repeated alert stops, the screen may sleep again and the receiver leaves.
 */
class ScreenOnReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        NotificationHelper.releaseRepeatSound(3)
        NotificationHelper.releaseFullWakeLock()
        try {
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
        }
        NotificationHelper.active = false
    }
}
