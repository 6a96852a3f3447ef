package app.motion

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.Velocity

class VelocityAnimationTask(
    private val owner: MotionOwner,
    private val velocity: Long
) {
    suspend fun run() {
        val anim = owner.offset
        // The Long holds a Velocity value, which is wrapped before the decay with owner.decaySpec.
        val velocity = Velocity.c(velocity)
        Animatable.b(anim, velocity, owner.decaySpec)
    }
}
