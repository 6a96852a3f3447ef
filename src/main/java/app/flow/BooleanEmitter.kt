/*
 * Suspending callable that emits the Boolean given at construction to AppState.breakFlow on each
 * invocation.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope

class BooleanEmitter(
    private val flag: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = AppState.breakFlow
        flow.emit(flag)
    }
}
