package app.motion

import androidx.compose.foundation.gestures.TapGestureDetectorKt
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
    private val onGesture: a9.aux,
    private val consumeTap: Boolean
) {
    /**
     * Every path calls onRelease exactly once; onCancel runs only when the long-press wait yields
     * null.
     */
    suspend fun AwaitPointerEventScope.run() {
        val pressedChange = TapGestureDetectorKt.c(this, null, 2)
        onPress()
        val lastChange = Ref.ObjectRef<PointerInputChange>()
        lastChange.element = pressedChange
        val moved = Ref.BooleanRef()
        // Starts true; the tracker may clear it, and so does a last change more than
        // viewConfiguration.d() after the press.
        moved.element = true
        val detector = TransformDetector(viewConfiguration.e())
        val tapCheck = FirstPressTracker(detector, onGesture, moved, lastChange)
        MathUtils.trackChanges(this, tapCheck)
        if (lastChange.element.b - pressedChange.b > viewConfiguration.d()) {
            moved.element = false
        }
        if (!moved.element) {
            onRelease()
            return
        }

        // The long-press wait starts from the first phase's final change, not from the original
        // press.
        val chainedDownChange = lastChange.element
        val longPressChange = q0(viewConfiguration.b()) {
            with(LongPressWaiter(chainedDownChange)) { run() }
        }
        if (longPressChange == null) {
            onCancel()
            onRelease()
            return
        }

        val moved2 = Ref.BooleanRef()
        moved2.element = true
        val lastChange2 = Ref.ObjectRef<PointerInputChange>()
        lastChange2.element = longPressChange
        val detector2 = TransformDetector(viewConfiguration.e())
        val tapCheck2 = SecondPressTracker(detector2, consumeTap, onGesture, moved2, lastChange2)
        MathUtils.trackChanges(this, tapCheck2)
        if (lastChange2.element.b - longPressChange.b > viewConfiguration.d()) {
            moved2.element = false
        }
        // onDrag fires only if the second tracking phase also stays within the
        // viewConfiguration.d() window.
        if (moved2.element) {
            onDrag.invoke(Offset(lastChange2.element.c))
        }
        onRelease()
    }
}
