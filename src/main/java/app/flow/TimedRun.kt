package app.flow

import kotlinx.coroutines.CoroutineScope as com8
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

// Runs the block in the shared scope and cancels it once it finishes or the delay has passed
suspend fun com8.AwaitDelayOnly(block: () -> Any?, delayMs: Long) {
    val job = SharedScope.scope.launch(block = RunBlockCoroutine(block, null) as suspend com8.() -> Unit)
    runCatching {
        // Exceptions from the timed wait are swallowed, so the job call below still runs.
        withTimeout(delayMs) { awaitJob(job) }
    }
    job.cancel()
}
