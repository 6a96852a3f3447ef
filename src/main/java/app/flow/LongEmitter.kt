/*
 * Suspending callable that emits its fixed Long value to AppState.longFlow on each invocation.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope

class LongEmitter(
    private val value: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = AppState.longFlow
        flow.emit(value)
    }
}
