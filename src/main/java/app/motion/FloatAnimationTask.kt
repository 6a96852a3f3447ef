/*
 * Coroutine body that sets the owner's scale animatable straight to targetValue with no animation;
 * the completion argument is ignored.
 */
package app.motion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FloatAnimationTask(
    private val owner: ZoomState,
    private val targetValue: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.scaleAnimatable.snapTo(targetValue)
    }
}
