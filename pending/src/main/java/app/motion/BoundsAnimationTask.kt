package app.motion

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.geometry.Rect

class BoundsAnimationTask(
    private val owner: MotionOwner,
    private val targetValue: Float,
    private val spec: AnimationSpec<Float>,
    private val bounds: Rect
) {
    suspend fun run() {
        // The g arguments are nulled before animating and set from bounds only after the animation
        // returns.
        owner.offset.g(null, null)
        Animatable.c(owner.offset, targetValue, this.spec, 12)
        val rect = bounds
        owner.offset.g(rect.b, rect.d)
    }
}
