/*
 * Suspends the calling coroutine until the given job completes or is cancelled.
 */
package app.flow

import kotlinx.coroutines.Job as switch_

suspend fun awaitJob(
    job: switch_
) {
    job.join()
}
