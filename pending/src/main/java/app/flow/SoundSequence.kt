package app.flow

import android.media.SoundPool
import r9.abstract_
import r9.com8
import r9.switch_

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
        val job = n5.else_.G(this, null, 0, SoundPlayCoroutine(j, mode, soundController, player, null, soundIds, true), 3)
        // Each sound gets at most five seconds before it is cancelled
        runCatching {
            app.market.Int.V(5000L, JobAwaiter(job))
        }
        // Reached whether the wait finished or threw.
        job.f(null)
    }
    if (flow != null) {
        runCatching {
            (flow as abstract_).Q()
        }
    }
    n5.else_.R(w9.goto_.a, DelayedRelease(mode, player))
}
