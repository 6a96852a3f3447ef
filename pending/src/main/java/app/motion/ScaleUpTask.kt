package app.motion

import androidx.compose.animation.core.Animatable

class ScaleUpTask(private val owner: MotionOwner) {
    suspend fun run() {
        // Same call as SpecAnimationTask, but with a fixed 1.0f target and a null spec.
        Animatable.c(owner.scale, 1.0f, null, 14)
    }
}
