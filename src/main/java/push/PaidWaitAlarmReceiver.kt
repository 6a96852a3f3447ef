/*
 * For a broadcast carrying a non-negative item index, obtains the device token and starts an
 * AuthRequest with this receiver as callback. It then resets its retry state, schedules itself on
 * the main thread 30 seconds later and holds a partial wake lock meanwhile. The token is cached in
 * PushService.deviceId and the wake lock in the wakeLocks map keyed by class name, each guarded by
 * its own lock. run hands control to the base receiver at most once per broadcast.
 */
package push

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.os.SystemClock
import app.search.AlarmCallback
import app.search.AuthRequest
import app.search.PaymentUtils
import app.search.TaskRequest
import common.CharMapper as AppUtils
import java.util.HashMap

class PaidWaitAlarmReceiver : BasePushReceiver(), AlarmCallback {
    /**
     * Set to elapsed realtime plus 30000 ms on each broadcast, matching the delay of the
     * main-thread post.
     */
    var alarmTime = 0L
    var attempts = 0
    var runScheduled = false
    var itemIndex = -1

    fun registerDevice(context: Context): Boolean {
        var token: String? = null
        synchronized(PushService.pendingMessages) {
            // The token is fetched only while no deviceId is cached; a null or empty result makes
            // registerDevice return false, and onReceive stops before touching any state.
            if (PushService.deviceId == null) {
                PushService.deviceId = PaymentUtils.getToken(context)
            }
            token = PushService.deviceId
        }
        val id = token ?: return false
        if (id.isEmpty()) return false

        TaskRequest(AuthRequest(context, id), this).execute()
        return true
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) return

        val index = intent.getIntExtra("item", -1)
        if (index < 0) return

        if (!registerDevice(context)) return

        alarmTime = SystemClock.elapsedRealtime() + 30000L
        attempts = 0
        runScheduled = false
        itemIndex = index

        AppUtils.cancelMainCallbacks(this)
        AppUtils.postToMainDelayed(this, 30000L)

        synchronized(PaidWaitAlarmReceiver::class.java) {
            val name = PaidWaitAlarmReceiver::class.java.name
            val hasWakeLocks = wakeLocks != null
            // The map is created on first use and holds one lock per class name, so repeated
            // broadcasts reuse and re-acquire the same lock instead of creating new ones.
            val existing = if (hasWakeLocks) wakeLocks!![name] else null
            if (existing == null) {
                val powerManager = context.getSystemService("power") as PowerManager
                val newLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, name)
                if (wakeLocks == null) {
                    wakeLocks = HashMap<String, PowerManager.WakeLock>()
                }
                wakeLocks!![name] = newLock
                try {
                    newLock.acquire()
                } catch (t: Throwable) {
                    try {
                        if (!newLock.isHeld) {
                            newLock.acquire()
                        }
                    } catch (t1: Throwable) {
                    }
                }
            } else if (!existing.isHeld) {
                try {
                    existing.acquire()
                } catch (t: Throwable) {
                    try {
                        if (!existing.isHeld) {
                            existing.acquire()
                        }
                    } catch (t1: Throwable) {
                    }
                }
            }
        }
    }

    @Synchronized
    override fun run() {
        // onReceive clears runScheduled, so after each broadcast only the first run reaches
        // super.run and later calls return at once.
        if (!runScheduled) {
            runScheduled = true
            super.run()
        }
    }
}
