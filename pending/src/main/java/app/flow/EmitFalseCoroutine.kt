package app.flow

import kotlinx.coroutines.CoroutineScope

/**
 * Reusable launch block that reports the inactive state by emitting false to activeFlow.
 */
val emitFalse: suspend CoroutineScope.() -> Unit = {
    SoundFlows.activeFlow.emit(false)
}
