package app.flow

import kotlinx.coroutines.CoroutineScope

/**
 * Reusable launch block that reports the inactive state by emitting false to AppState.stateFlow.
 */
val emitFalse: suspend CoroutineScope.() -> Unit = {
    AppState.stateFlow.emit(false)
}
