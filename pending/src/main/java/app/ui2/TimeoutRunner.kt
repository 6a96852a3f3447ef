package app.ui2

import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

private suspend fun timeoutRunner(block: suspend () -> Unit) {
    val channel = AppScopes.scope.launch { block() }

    // Waits at most one second and swallows the timeout, then stops the block.
    runCatching { withTimeout(timeMillis = 1000L) { drainLoop(channel) } }

    channel.cancel()
}
