/*
 * Writes a text snapshot to the push service's cache file inside a coroutine that holds
 * NotificationHelper.tracker, so writers take turns on the file. On Android O and later, space is
 * reserved first. The file is then truncated and rewritten. Write failures are logged rather than
 * thrown.
 */
package app.market

import app.update.CommonUtils
import app.flow.AppState
import app.flow.DeviceConstants
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import push.PushService
import app.storage.DbCopy

/**
 * Builds the coroutine block that overwrites the service's cache file with [text]
 * while holding the shared cache lock.
 */
fun messageCacheWriter(text: String, service: PushService): suspend CoroutineScope.() -> Unit = {
    NotificationHelper.tracker.withLock {
        val bytes = text.toByteArray()
        val reserveError = if (DeviceConstants.isAtLeastO) {
            PushService.currentOrder
            // Reserves twice the payload plus 9216 bytes. For example, a 1000-byte text gives
            // (1000 + 9216) shl 1 = 20432. The result is used only to choose which error to log.
            DbCopy.preallocate(service, service.getCacheFile(), (bytes.size + 9216).toLong() shl 1)
        } else {
            null
        }
        var stream: FileOutputStream? = null
        try {
            PushService.currentOrder
            val file = service.getCacheFile()
            // append=false truncates, so no tail of a longer earlier write survives.
            stream = FileOutputStream(file, false)
            stream.write(bytes)
            stream.flush()
        } catch (th: Throwable) {
            try {
                // The reservation result is logged instead of the write error only when the write
                // error has no cause and the reservation result has one.
                AppState.logException(if (th.cause != null || reserveError == null || reserveError.cause == null) th else reserveError)
            } catch (th2: Throwable) {
                // The close below is skipped when the rethrow happens, so the stream is closed
                // here first.
                CommonUtils.closeQuietly(stream)
                throw th2
            }
        }
        CommonUtils.closeQuietly(stream)
        // Reached only if no exception escapes the catch, so a failure inside logging leaves
        // nextSendTime unchanged.
        PushService.nextSendTime = 0L
    }
}
