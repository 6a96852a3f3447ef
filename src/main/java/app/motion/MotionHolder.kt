package app.motion

import android.animation.Animator
import kotlinx.coroutines.Job

/**
 * An animation in flight: its animator and the job that listens for its end. DispatchLambda
 * (its last kind) drops the animator and cancels the listener.
 */
class MotionHolder(
    @JvmField var animator: Animator?,
    @JvmField val listener: Job
)
