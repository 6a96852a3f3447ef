/*
 * Handles a maintenance broadcast by starting the notification service, holding a shared partial
 * wake lock and scheduling a ServiceCleanupTask(3) on the main thread ten seconds later. The
 * service start runs under the PushService.pendingMessages lock, the same lock NotificationPoster
 * takes. The wake lock lives in the companion, so every broadcast reuses one instance.
 */
package push

import app.market.NotificationHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import app.market.LazyNotificationIntent
import app.ui.ServiceCleanupTask
import app.ui2.MainHandlerHolder

class MaintenanceReceiver() : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) return

        var startIntent = LazyNotificationIntent.lazyIntent.value as Intent

        synchronized(PushService.pendingMessages) {
            NotificationHelper.startNotificationService(context, startIntent)
        }

        // The lock is created once; later broadcasts re-acquire it only when it is no longer held.
        // A failed acquire is retried once if the lock is still not held, and a second failure is
        // ignored.
        val current = wakeLock
        if (current == null) {
            val lock = (context.getSystemService("power") as PowerManager)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, MaintenanceReceiver::class.java.name)
            wakeLock = lock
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
        } else if (!current.isHeld) {
            try {
                current.acquire()
            } catch (t: Throwable) {
                try {
                    if (!current.isHeld) {
                        current.acquire()
                    }
                } catch (t1: Throwable) {
                }
            }
        }

        val task = ServiceCleanupTask(3)
        val mainLooper = Looper.getMainLooper()
        // The shared handler is reused only if it is bound to the main looper; the check repeats
        // under MainHandlerHolder.lock so that concurrent callers install just one handler.
        val handler = MainHandlerHolder.handler?.takeIf { it.looper == mainLooper }
            ?: synchronized(MainHandlerHolder.lock) {
                MainHandlerHolder.handler?.takeIf { it.looper == mainLooper }
                    ?: Handler(mainLooper).also { MainHandlerHolder.handler = it }
            }
        handler.postDelayed(task, 10000L)
    }

    companion object {
        @JvmField
        var wakeLock: PowerManager.WakeLock? = null
    }
}
