/*
 * Animates the owner's scale animatable to targetValue with the given spec and suspends until it
 * finishes. A newer animation on the same Animatable cancels this one.
 */
package app.motion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec

class SpecAnimationTask(
    private val owner: ZoomState,
    private val targetValue: Float,
    private val spec: AnimationSpec<Float>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.scaleAnimatable.animateTo(targetValue, spec)
    }
}
