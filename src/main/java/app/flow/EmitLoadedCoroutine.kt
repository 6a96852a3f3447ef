package app.flow

import app.model.StateEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a block that emits [result] to [SoundFlows.eventFlow].
 */
fun emitLoaded(result: StateEvent): suspend CoroutineScope.() -> Unit = {
    SoundFlows.eventFlow.emit(result)
}
