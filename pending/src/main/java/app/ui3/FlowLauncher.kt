package app.ui3

import app.ui.EventHandler

class FlowLauncher(private val owner: ViewCallbacks) {
    /**
     * Throws ClassCastException unless owner is a CityPrefsController; suspends while the flow
     * emits.
     */
    suspend fun launch() {
        (owner as CityPrefsController).getRawPrefs()
            .collect(EventHandler(owner, 2))
    }
}
