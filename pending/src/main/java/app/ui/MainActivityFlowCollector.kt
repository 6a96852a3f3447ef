package app.ui

import activities.MainActivity
import app.flow.AppState

class MainActivityFlowCollector(
    val activity: MainActivity
) {
    /** Coroutine entry point. */
    suspend fun run() {
        // Kind 0 of MainEmitter receives AppState.stateFlow for activity.
        u9.break_.l(AppState.stateFlow, MainEmitter(activity, 0))
    }
}
