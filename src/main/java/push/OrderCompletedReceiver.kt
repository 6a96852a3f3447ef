/*
 * Applies an order update carried in a broadcast while holding a partial wake lock for the
 * duration of the work. The lock is created once and kept in the companion, acquired if not
 * already held, and released at the end of onReceive. The PushNotification extra under the key
 * item is passed to AppState.applyOrderUpdate when it is present.
 */
package push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.os.PowerManager
import app.flow.AppState
import app.model.PushNotification

class OrderCompletedReceiver() : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        var existing = wakeLock
        if (existing == null) {
            existing = (context.getSystemService("power") as PowerManager)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, OrderCompletedReceiver::class.java.name) as PowerManager.WakeLock
            wakeLock = existing
        }

        val lock: PowerManager.WakeLock = existing
        // A failed acquire is retried once if the lock is still not held; a second failure is
        // ignored and processing continues without the lock.
        if (!lock.isHeld) {
            try {
                lock.acquire()
            } catch (t: Throwable) {
                try {
                    if (!lock.isHeld) {
                        lock.acquire()
                    }
                } catch (t1: Throwable) {
                }
            }
        }

        if (intent != null) {
            try {
                // On API 34 and up the extra is read with its class. Older releases use
                // getParcelableExtra, and anything that is not a PushNotification becomes null.
                val item = if (Build.VERSION.SDK_INT >= 34) {
                    intent.getParcelableExtra("item", PushNotification::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("item") as? PushNotification
                }

                // A missing or mismatched extra leaves notification null, and no update is made;
                // exceptions from reading or applying the extra are logged.
                val notification = item as PushNotification?
                if (notification != null) {
                    AppState.applyOrderUpdate(
                        context,
                        notification
                    )
                }
            } catch (t: Throwable) {
                AppState.logError(t)
            }
        }

        // Release runs even when intent is null, so a null intent only acquires and frees the
        // lock.
        if (lock.isHeld) {
            try {
                lock.release()
            } catch (t: Throwable) {
                try {
                    lock.release()
                } catch (t1: Throwable) {
                }
            }
        }
    }

    companion object {
        var wakeLock: PowerManager.WakeLock? = null
    }
}
