package app.motion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.geometry.Rect

// Bounds are lifted while animating and then taken from newBounds.
suspend fun ZoomState.boundsAnimateCoroutine(value: Float, animation: AnimationSpec<Float>, newBounds: Rect) {
    // Old bounds could clamp value, so they are cleared before animating.
    xAnimatable.updateBounds(null, null)
    try {
        xAnimatable.animateTo(value, animation)
    } finally {
        // Runs even if the animation is cancelled, so the bounds are always set.
        xAnimatable.updateBounds(newBounds.left, newBounds.right)
    }
}

/**
 * boundsAnimateCoroutine as the coroutine that ZoomAnimationJob launches from Java. The continuation argument is the
 * one Java callers pass for a fresh coroutine, always null.
 */
class BoundsAnimateCoroutine(
    private val owner: ZoomState,
    private val value: Float,
    private val animation: AnimationSpec<Float>,
    private val newBounds: Rect,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.boundsAnimateCoroutine(value, animation, newBounds)
    }
}
