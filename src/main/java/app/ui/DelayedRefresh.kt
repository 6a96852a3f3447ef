package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits one second, then runs [RefreshCoroutine] on the main dispatcher.
 *
 * @param listActivity The target AddressSearchController.
 * @param refreshIconsOnly Passed on to [RefreshCoroutine].
 */
suspend fun DelayedRefresh(listActivity: AddressSearchController, refreshIconsOnly: Boolean) {
    delay(1000)
    // The one-second pause runs on the caller's dispatcher; only the refresh switches to Main.
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.Main, RefreshCoroutine(listActivity, refreshIconsOnly, null) as suspend CoroutineScope.() -> Any?)
}
