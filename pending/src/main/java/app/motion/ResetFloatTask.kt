package app.motion

class ResetFloatTask(private val owner: MotionOwner) {
    suspend fun run() {
        // Passes 0.0f to owner.offset, the counterpart of ScaleSnapTask's 1.0f on scale.
        owner.offset.f(0.0f)
    }
}
