/*
 * Builds a FlingAnimationJob from the stored values and the owner and runs it through
 * ArrayUtils.runScoped; the invoke scope is unused.
 */
package app.motion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import util.ArrayUtils

class ScopedRunTask(
    private val startValue: Float,
    private val startOffset: Long,
    private val endOffset: Long,
    private val endValue: Long,
    private val owner: ZoomState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val initialVelocity = startValue
        // endOffset goes into the second argument slot and startOffset into the third, in the
        // reverse of the constructor's order.
        val offsetStart = endOffset
        val offsetEnd = startOffset
        val lastValue = endValue
        ArrayUtils.runScoped(FlingAnimationJob(initialVelocity, offsetStart, offsetEnd, lastValue, null, owner))
    }
}
