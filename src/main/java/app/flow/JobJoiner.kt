/*
 * Waits for a job to complete, either by calling joinJob directly or through JobJoiner, a
 * scope-receiving suspend lambda.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Job as switch_

suspend fun joinJob(
    job: switch_
) {
    job.join()
}

class JobJoiner(
    private val job: Job
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        job.join()
    }
}
