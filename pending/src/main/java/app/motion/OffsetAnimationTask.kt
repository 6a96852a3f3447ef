package app.motion

import androidx.compose.ui.geometry.Offset

class OffsetAnimationTask(
    private val owner: MotionOwner,
    private val offset: Long
) {
    suspend fun run() {
        // The Long holds an Offset value, which is converted before passing to owner.offset.
        val offset = Offset.e(offset)
        owner.offset.f(offset)
    }
}
