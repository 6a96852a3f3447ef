package app.ui6

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs block after delayMillis, unless the scope is cancelled first. The continuation argument is
 * the one Java callers pass for a fresh coroutine, always null.
 */
class ActivityEventCollector(
    private val delayMillis: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val block: suspend CoroutineScope.() -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        scope.block()
    }
}
