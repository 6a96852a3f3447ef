/*
 * Animates the owner's scale animatable to 1 with the animatable's default spec, suspending until
 * the animation ends or is cancelled.
 */
package app.motion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import androidx.compose.animation.core.Animatable

class ScaleUpTask(private val owner: ZoomState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.scaleAnimatable.animateTo(1.0f)
    }
}
