package app.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Waits the given number of seconds, then hands the listener to the main dispatcher. */
suspend fun DelayedDispatch(seconds: Int, action: DeleteClickListener) {
    // Long multiplication avoids Int overflow on large counts; 3 seconds becomes 3000.
    ObjectUtils.delay(seconds * 1000L)
    withContext(Dispatchers.Main) {
        RunDeleteAction(action)
    }
}
