package app.motion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.geometry.Rect

class BoundsAnimationTask(
    private val owner: ZoomState,
    private val targetValue: Float,
    private val spec: AnimationSpec<Float>,
    private val bounds: Rect,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The g arguments are nulled before animating and set from bounds only after the animation
        // returns or is cancelled.
        owner.yAnimatable.updateBounds(null, null)
        try {
            owner.yAnimatable.animateTo(targetValue, this.spec)
        } finally {
            val rect = bounds
            owner.yAnimatable.updateBounds(rect.top, rect.bottom)
        }
    }
}
