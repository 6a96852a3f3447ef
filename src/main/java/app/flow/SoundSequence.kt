package app.flow

import android.media.SoundPool
import kotlinx.coroutines.CoroutineScope as com8
import kotlinx.coroutines.Job as switch_
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Plays indexes 0 until count in order. A count of zero or less plays nothing but still runs the
 * steps after the loop.
 */
suspend fun com8.playSoundSequence(count: Int, mode: Int, flow: switch_?, player: SoundManager, soundIds: IntArray, soundController: SoundPool) {
    for (j in 0 until count) {
        // Stop as soon as another mode has become active
        if (mode != SoundManager.notificationGeneration) {
            // Returning here also skips the flow wait and DelayedRelease below.
            return
        }
        val job = launch(block = SoundPlayCoroutine(j, mode, soundController, player, null, soundIds, true) as suspend com8.() -> Unit)
        // Each sound gets at most five seconds before it is cancelled
        runCatching {
            withTimeout(5000L, JobAwaiter(job))
        }
        // Reached whether the wait finished or threw.
        job.cancel()
    }
    if (flow != null) {
        runCatching {
            flow.join()
        }
    }
    withContext(Dispatchers.Main, DelayedRelease(mode, player))
}
