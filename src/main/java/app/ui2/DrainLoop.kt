/*
 * Suspends the caller until the given job completes, normally or by cancellation.
 */
package app.ui2

import kotlinx.coroutines.Job

suspend fun drainLoop(channel: Job) {
    channel.join()
}
