package app.motion

class FloatAnimationTask(
    private val owner: MotionOwner,
    private val targetValue: Float
) {
    suspend fun run() {
        // Acts on owner.scale, not owner.offset, unlike the offset tasks here.
        owner.scale.f(targetValue)
    }
}
