package app.ui4

import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

/**
 * Detects horizontal swipes gesture by gesture; the drag distance is shared between gestures.
 */
suspend fun PointerInputScope.DragGestureCoroutine(
    onSwipe: () -> Unit,
    itemWidth: MutableState<Rect>,
) {
    // One ref serves every gesture; DragCoroutine zeroes it at each down, and forEachGesture
    // restarts it after each swipe.
    val dragDistance = Ref.FloatRef()
    forEachGesture {
        awaitPointerEventScope { DragCoroutine(dragDistance, onSwipe, itemWidth) }
    }
}
