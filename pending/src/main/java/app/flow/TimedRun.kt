package app.flow

import r9.com8

// Runs the block in the shared scope and cancels it once it finishes or the delay has passed
suspend fun com8.AwaitDelayOnly(block: a9.do_, delayMs: Long) {
    val job = n5.else_.G(SharedScope.scope, null, 0, RunBlockCoroutine(block, null), 3)
    runCatching {
        // Exceptions from the timed wait are swallowed, so the job call below still runs.
        app.market.Int.V(delayMs) { awaitJob(job) }
    }
    job.f(null)
}
