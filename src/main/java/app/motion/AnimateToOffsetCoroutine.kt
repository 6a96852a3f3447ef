package app.motion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import app.jvm.OffsetJvm

// newOffset is the packed Offset value
suspend fun ZoomState.animateToOffsetCoroutine(newOffset: Long) {
    // Moves to the given offset at once; no animation runs here.
    xAnimatable.snapTo(OffsetJvm.getX_impl(newOffset))
}

/**
 * animateToOffsetCoroutine as the coroutine that FlingAnimationJob launches from Java. The continuation argument is the
 * one Java callers pass for a fresh coroutine, always null.
 */
class AnimateToOffsetCoroutine(
    private val owner: ZoomState,
    private val newOffset: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.animateToOffsetCoroutine(newOffset)
    }
}
