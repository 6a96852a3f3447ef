package app.motion

import util.ArrayUtils

class ScopedLaunchTask(private val owner: MotionOwner) {
    suspend fun run() {
        // Each run wraps a new MotionJob for owner in ArrayUtils.runScoped.
        ArrayUtils.runScoped(MotionJob(owner, null))
    }
}
