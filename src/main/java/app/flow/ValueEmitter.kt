/*
 * Emits source.value, read at invocation time, into AppState.stringFlow.
 */
package app.flow

import app.model.Value
import kotlinx.coroutines.CoroutineScope

class ValueEmitter(
    private val source: Value
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = AppState.stringFlow
        flow.emit(source.value)
    }
}
