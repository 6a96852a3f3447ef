/*
 * Emits the stored Event into whichever flow AppState.charFlow holds, reading that holder fresh on
 * each invocation.
 */
package app.flow

import app.model.Event
import kotlinx.coroutines.CoroutineScope

class CharEmitter(
    private val source: Event
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = AppState.charFlow.value
        flow.emit(source)
    }
}
