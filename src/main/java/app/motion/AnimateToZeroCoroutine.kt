package app.motion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Snaps straight to zero; no animation runs here.
 */
suspend fun ZoomState.animateToZeroCoroutine() {
    xAnimatable.snapTo(0f)
}

/**
 * animateToZeroCoroutine as the coroutine that ResetAnimationJob launches from Java. The continuation argument is the
 * one Java callers pass for a fresh coroutine, always null.
 */
class AnimateToZeroCoroutine(
    private val owner: ZoomState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.animateToZeroCoroutine()
    }
}
