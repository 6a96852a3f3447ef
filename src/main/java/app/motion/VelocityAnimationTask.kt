/*
 * Starts a decay animation on the owner's x animatable using the owner's decaySpec. Only the x
 * component of the packed velocity is used; y is ignored.
 */
package app.motion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import androidx.compose.animation.core.Animatable
import app.jvm.VelocityJvm

class VelocityAnimationTask(
    private val owner: ZoomState,
    private val velocity: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val anim = owner.xAnimatable
        val velocity = VelocityJvm.box_impl(velocity).x
        anim.animateDecay(velocity, owner.decaySpec)
    }
}
