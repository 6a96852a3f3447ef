package app.flow

import kotlinx.coroutines.CoroutineScope

/**
 * Reusable launch block that reports the active state by emitting true to AppState.stateFlow.
 */
val emitTrue: suspend CoroutineScope.() -> Unit = {
    AppState.stateFlow.emit(true)
}
