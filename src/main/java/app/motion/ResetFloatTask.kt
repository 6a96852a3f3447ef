/*
 * Snaps the owner's y animatable back to zero at once, with no animation; completion is ignored.
 */
package app.motion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ResetFloatTask(private val owner: ZoomState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.yAnimatable.snapTo(0.0f)
    }
}
