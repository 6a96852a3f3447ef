package app.motion

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec

class SpecAnimationTask(
    private val owner: MotionOwner,
    private val targetValue: Float,
    private val spec: AnimationSpec<Float>
) {
    suspend fun run() {
        // Same call as BoundsAnimationTask's animation, but on owner.scale with no g handling.
        Animatable.c(owner.scale, targetValue, spec, 12)
    }
}
