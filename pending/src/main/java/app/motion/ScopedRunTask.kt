package app.motion

import util.ArrayUtils

class ScopedRunTask(
    private val startValue: Float,
    private val startOffset: Long,
    private val endOffset: Long,
    private val endValue: Long,
    private val owner: MotionOwner
) {
    suspend fun run() {
        val initialVelocity = startValue
        // The two offsets cross over: endOffset goes in before startOffset.
        val offsetStart = endOffset
        val offsetEnd = startOffset
        val lastValue = endValue
        ArrayUtils.runScoped(FlingAnimationJob(initialVelocity, offsetStart, offsetEnd, lastValue, null, owner))
    }
}
