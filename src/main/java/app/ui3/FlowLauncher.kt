/*
 * Collects the owner's raw preferences flow into an EventHandler built for that same owner, which
 * must be a CityPrefsController.
 */
package app.ui3

import app.ui.EventHandler
import kotlinx.coroutines.CoroutineScope

class FlowLauncher(private val owner: ViewCallbacks) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = launch()

    suspend fun launch() {
        (owner as CityPrefsController).getRawPrefs()
            .collect(EventHandler(owner, 2))
    }
}
