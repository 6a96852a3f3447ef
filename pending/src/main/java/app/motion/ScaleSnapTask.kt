package app.motion

class ScaleSnapTask(private val owner: MotionOwner) {
    suspend fun run() {
        // Same 1.0f target as ScaleUpTask, but through f instead of Animatable.c.
        owner.scale.f(1.0f)
    }
}
