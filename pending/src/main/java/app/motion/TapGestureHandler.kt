/*
 * Recognises a press that may be followed by a second press, reporting each stage through
 * callbacks. It waits for a down, runs FirstPressTracker, then waits up to doubleTapTimeoutMillis
 * for a later down via LongPressWaiter and runs SecondPressTracker. Each tracker writes its last
 * change and a moved flag into Ref holders, which this method reads after tracking ends. onPress
 * comes first, and each path that returns normally ends with onRelease.
 */
package app.motion

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref
import math.MathUtils

class TapGestureHandler(
    private val onPress: () -> Unit,
    private val onCancel: () -> Unit,
    private val onDrag: (Offset) -> Unit,
    private val onRelease: () -> Unit,
    private val onGesture: kotlin.jvm.functions.Function4<*, *, *, *, *>,
    private val consumeTap: Boolean
) {
    suspend fun AwaitPointerEventScope.run() {
        // Because requireUnconsumed is false, a down that is already consumed still starts the
        // gesture.
        val pressedChange = awaitFirstDown(requireUnconsumed = false)
        onPress()
        // The Ref holders are shared with the tracker so it can report the latest change back to
        // this method.
        val lastChange = Ref.ObjectRef<PointerInputChange>()
        lastChange.element = pressedChange
        val moved = Ref.BooleanRef()
        // Starts true; the tracker may clear it, and so does a last change more than
        // viewConfiguration.longPressTimeoutMillis after the press.
        moved.element = true
        val detector = TransformDetector(viewConfiguration.touchSlop)
        val tapCheck = FirstPressTracker(detector, onGesture, moved, lastChange)
        MathUtils.trackChanges(this, tapCheck)
        // Example: with a 500 ms timeout, a press at 1000 and a last change at 1600 differ by 600,
        // so the gesture ends here with onRelease only.
        if (lastChange.element.uptimeMillis - pressedChange.uptimeMillis > viewConfiguration.longPressTimeoutMillis) {
            moved.element = false
        }
        if (!moved.element) {
            onRelease()
            return
        }

        val chainedDownChange = lastChange.element
        // This is null when no qualifying second down arrives within doubleTapTimeoutMillis.
        val longPressChange = withTimeoutOrNull(viewConfiguration.doubleTapTimeoutMillis) {
            with(LongPressWaiter(chainedDownChange)) { run() }
        }
        if (longPressChange == null) {
            onCancel()
            onRelease()
            return
        }

        // These are fresh holders, so first-phase state does not carry into the second tracker.
        val moved2 = Ref.BooleanRef()
        moved2.element = true
        val lastChange2 = Ref.ObjectRef<PointerInputChange>()
        lastChange2.element = longPressChange
        val detector2 = TransformDetector(viewConfiguration.touchSlop)
        val tapCheck2 = SecondPressTracker(detector2, consumeTap, onGesture, moved2, lastChange2)
        MathUtils.trackChanges(this, tapCheck2)
        if (lastChange2.element.uptimeMillis - longPressChange.uptimeMillis > viewConfiguration.longPressTimeoutMillis) {
            moved2.element = false
        }
        // onDrag fires only if the second tracking phase also stays within the
        // viewConfiguration.longPressTimeoutMillis window.
        if (moved2.element) {
            onDrag.invoke(lastChange2.element.position)
        }
        onRelease()
    }
}
