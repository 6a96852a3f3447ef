package app.motion

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged
import app.jvm.OffsetJvm
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One zoom and pan gesture after another on velocityTracker's image: each starts with onStart,
 * each step past the touch slop is applied by a FlingAnimationJob (scale by the step's zoom
 * around its centroid, move by its pan), and the gesture's end hands its velocity to paneSize.
 * With isValidDrag false a one-finger drag of an unzoomed image is left to the layouts below.
 */
suspend fun PointerInputScope.gestureLoopCoroutine(
    onStart: () -> Unit,
    isValidDrag: Boolean,
    velocityTracker: ZoomState,
    valueState: CoroutineScope,
    paneSize: suspend (Offset) -> Unit
) {
    awaitEachGesture {
        awaitFirstDown(requireUnconsumed = false)
        onStart()
        velocityTracker.velocityTracker.resetTracking()
        val detector = TransformDetector(viewConfiguration.touchSlop)
        do {
            val event = awaitPointerEvent()
            if (event.changes.any { it.isConsumed }) break
            val oneFingerPan = event.changes.size == 1 && velocityTracker.scale <= 1f
            if ((isValidDrag || !oneFingerPan) && detector.update(event)) {
                val zoom = event.calculateZoom()
                val pan = event.calculatePan()
                if (zoom != 1f || pan != Offset.Zero) {
                    val change = event.changes.first()
                    val job = FlingAnimationJob(
                        zoom, OffsetJvm.unbox_impl(pan), OffsetJvm.unbox_impl(event.calculateCentroid(false)),
                        change.uptimeMillis, null, velocityTracker
                    )
                    @Suppress("UNCHECKED_CAST")
                    valueState.launch(block = job as suspend CoroutineScope.() -> Unit)
                    event.changes.forEach { if (it.positionChanged()) it.consume() }
                }
            }
        } while (event.changes.any { it.pressed })
        val velocity = velocityTracker.velocityTracker.calculateVelocity()
        valueState.launch { paneSize(Offset(velocity.x, velocity.y)) }
    }
}

/**
 * gestureLoopCoroutine as the pointer-input block that TransformModifier builds from Java. The
 * continuation argument is the one Java callers pass for a fresh coroutine, always null.
 */
class GestureLoopCoroutine(
    private val onStart: () -> Unit,
    private val isValidDrag: Boolean,
    private val state: ZoomState,
    private val scope: CoroutineScope,
    private val onFling: suspend (Offset) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(input: PointerInputScope) {
        input.gestureLoopCoroutine(onStart, isValidDrag, state, scope, onFling)
    }
}
