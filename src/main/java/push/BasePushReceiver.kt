package push

import android.content.BroadcastReceiver
import android.os.PowerManager

/**
 * A push receiver that holds a wake lock while its work waits; the locks are kept by receiver
 * class name, and run() releases this class's lock once the wait is over.
 */
abstract class BasePushReceiver : BroadcastReceiver(), Runnable {
    override fun run() {
        synchronized(javaClass) {
            val lock = wakeLocks?.get(javaClass.name) ?: return
            if (lock.isHeld) {
                lock.release()
            }
        }
    }

    companion object {
        @JvmField
        var wakeLocks: HashMap<String, PowerManager.WakeLock>? = null
    }
}
