package app.flow

import kotlinx.coroutines.CoroutineScope

/**
 * Reusable launch block that reports the active state by emitting true to activeFlow.
 */
val emitTrue: suspend CoroutineScope.() -> Unit = {
    SoundFlows.activeFlow.emit(true)
}
