/*
 * Snaps the owner's scale animatable to 1 at once, with no animation; the completion argument is
 * ignored.
 */
package app.motion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ScaleSnapTask(private val owner: ZoomState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.scaleAnimatable.snapTo(1.0f)
    }
}
