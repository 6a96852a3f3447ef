/*
 * Runs playSoundSequence with a step count of 4 on a job launched in SharedScope.scope, then waits
 * a bounded time for that job. Because the job does not live in the caller's scope, the cancel at
 * the end is what stops it if it is still running.
 */
package app.flow

import android.media.SoundPool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class SoundLoadTask(
    private val soundId: Int,
    private val job: Job?,
    private val controller: SoundManager,
    private val soundPool: SoundPool
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val eventFlags = SoundManager.EVENTS

        val worker = SharedScope.scope.launch {
            playSoundSequence(4, soundId, job, controller, eventFlags, soundPool)
        }

        try {
            // The budget is 4 * 5000 = 20000 ms, matching the step count of 4 passed above.
            withTimeout(
                4 * 5000L,
                JobAwaiter(worker)
            )
        } catch (e: Throwable) {
            // Failures and timeouts are ignored; the worker is cancelled below.
        }

        // This runs after completion, timeout or failure alike, so the worker never outlives this
        // task.
        worker.cancel()
    }
}
