/*
 * Steps through indices 0 until count, launching a SoundPlayCoroutine for each in the caller's
 * scope. It waits up to 5000 ms per step and then cancels it, so steps run one at a time. The loop
 * quits early once SoundManager.alarmGeneration no longer equals streamId. After all steps it
 * switches to the main thread and runs DelayedReset, which after 500 ms clears alarmLoading if the
 * generation still matches.
 */
package app.flow

import android.media.SoundPool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class SoundPreloader(
    private val count: Int,
    private val streamId: Int,
    private val soundPool: SoundPool,
    private val controller: SoundManager,
    private val streamIds: IntArray
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var i = 0
        while (i < count) {
            // Stop as soon as the generation no longer matches.
            if (streamId != SoundManager.alarmGeneration) return

            @Suppress("UNCHECKED_CAST")
            val worker = scope.launch(
                block = SoundPlayCoroutine(
                    i,
                    streamId,
                    soundPool,
                    controller,
                    null,
                    streamIds
                ) as suspend CoroutineScope.() -> Unit
            )

            try {
                withTimeout(5000L, JobAwaiter(worker))
            } catch (e: Throwable) {
                // A failed or timed-out step does not stop the loop.
            }
            // Cancelling after the wait stops a step that timed out, so it cannot overlap the next
            // one.
            worker.cancel()
            i++
        }

        // Reached only when every step ran; an early return skips the reset.
        val main = Dispatchers.Main
        val reset = DelayedReset(streamId, controller)
        withContext(main, reset)
    }
}
