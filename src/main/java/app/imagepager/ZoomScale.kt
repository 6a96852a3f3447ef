package app.imagepager

import androidx.compose.ui.geometry.Offset
import app.jvm.OffsetJvm
import app.motion.ScopedLaunchTask
import app.motion.ZoomState
import app.motion.flingCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.coroutineScope

/**
 * The end of a zoom or pan gesture on a page (TransformModifier hands it the lift's velocity): an
 * image left below baseScale (a pinch may take it down to 0.9) returns to its start, centred
 * (ResetAnimationJob through ScopedLaunchTask); a zoomed one goes on moving with the velocity
 * (flingCoroutine). The zoom steps already keep the scale within the state's limit, so
 * maxFlingOffset and limit, which the page hands in too, take no part. The continuation argument
 * is the one Java callers pass for a fresh coroutine, always null.
 */
class ZoomScale(
    private val state: ZoomState,
    @Suppress("UNUSED_PARAMETER") maxFlingOffset: Float,
    private val baseScale: Float,
    @Suppress("UNUSED_PARAMETER") limit: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (Offset) -> Unit {
    override suspend fun invoke(velocity: Offset) {
        if (state.scale < baseScale) {
            coroutineScope { ScopedLaunchTask(state, null).invoke(this) }
        } else if (state.scale > baseScale) {
            // Offset and Velocity pack their two floats the same way.
            state.flingCoroutine(OffsetJvm.unbox_impl(velocity))
        }
    }
}
