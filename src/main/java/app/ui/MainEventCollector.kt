/*
 * Passes each AppState.eventFlow value to the activity through a mode-2 MainEmitter.
 */
package app.ui

import activities.MainActivity
import app.flow.AppState

class MainEventCollector(
    val activity: MainActivity
) {
    /** Coroutine entry point. */
    suspend fun run() {
        AppState.eventFlow.collect(MainEmitter(activity, 2))
    }
}
