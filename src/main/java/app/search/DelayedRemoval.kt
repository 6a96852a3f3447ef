/*
 * Waits one second, then runs a RemoveHistoryJob built from the flag and saver through
 * ArrayUtils.withContext on the main dispatcher.
 */
package app.search

import kotlinx.coroutines.delay
import util.ArrayUtils
import kotlinx.coroutines.Dispatchers

suspend fun runDelayedRemoval(flag: Boolean, saver: BitmapSaver?) {
    delay(1000L)
    ArrayUtils.withContext(Dispatchers.Main, RemoveHistoryJob(flag, saver, null))
}
