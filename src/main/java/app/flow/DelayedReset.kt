package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedReset(
    private val soundId: Int,
    private val controller: SoundManager
) : suspend (CoroutineScope) -> Unit {

    /**
     * Acts after 500 ms only if this generation is still current.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)

        if (soundId == SoundManager.alarmGeneration) {
            controller.alarmLoading = false

            val mode = controller.pendingEvent
            // Replays the pending event once neither side is ready; pendingEvent is cleared first so
            // it plays once.
            if (mode != 0 && !controller.notificationLoading) {
                controller.pendingEvent = 0
                controller.play(mode, false, controller.pendingVibrate)
            }
        }
    }
}
