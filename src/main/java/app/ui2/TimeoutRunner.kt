package app.ui2

import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

private suspend fun timeoutRunner(block: suspend () -> Unit) {
    val channel = AppScopes.scope.launch { block() }

    // Waits at most one second and swallows the timeout, then stops the block.
    runCatching { withTimeout(timeMillis = 1000L) { drainLoop(channel) } }

    channel.cancel()
}

/**
 * Runs a player's vibration handler (SoundManager's config.handler, DispatchLambda kind 8) in the
 * background scope, for at most one second.
 */
class TimeoutRunner(
    private val handler: Function0<*>?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        timeoutRunner { handler?.invoke() }
    }
}
