/*
 * Passes each AppState.stateFlow value, collected as a Boolean, to the activity through a mode-0
 * MainEmitter.
 */
package app.ui

import activities.MainActivity
import app.flow.AppState

class MainActivityFlowCollector(
    val activity: MainActivity
) {
    /** Coroutine entry point. */
    suspend fun run() {
        AppState.stateFlow.collect(MainEmitter(activity, 0) as kotlinx.coroutines.flow.FlowCollector<Boolean>)
    }
}
