package app.search

import app.common.ArrayUtils
import app.credential.ObjectUtils
import kotlinx.coroutines.Dispatchers

suspend fun runDelayedRemoval(flag: Boolean, saver: BitmapSaver?) {
    // Waits one second, then runs RemoveHistoryJob on the main dispatcher.
    ObjectUtils.delay(1000L)
    ArrayUtils.withContext(Dispatchers.Main, RemoveHistoryJob(flag, saver, null))
}
