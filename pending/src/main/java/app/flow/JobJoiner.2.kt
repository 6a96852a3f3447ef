package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Waits for the job to complete, including by cancellation; a surrounding timeout bounds the wait.
 */
class JobJoiner(
    private val job: Job
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        job.join()
    }
}
