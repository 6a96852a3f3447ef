package app

import app.flow.AppState

class ToggleEmitter(private val enabled: Boolean) {
    suspend fun run() {
        // Sends the enabled flag fixed at construction to AppState.stateFlow on every run.
        AppState.stateFlow.emit(enabled)
    }
}
