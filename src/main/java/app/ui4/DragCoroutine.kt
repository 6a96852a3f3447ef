package app.ui4

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalDragOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Sums the horizontal drag of one pointer and calls [onSwipe] once it exceeds a third of the
 * width of [itemWidth].
 *
 * @param itemWidth content box bounds
 */
suspend fun AwaitPointerEventScope.DragCoroutine(
    dragDistance: Ref.FloatRef,
    onSwipe: () -> Unit,
    itemWidth: MutableState<Rect>,
) {
    val down = awaitFirstDown()

    // Reset at every new down, so no distance carries over from an earlier gesture.
    dragDistance.element = 0f
    var drag: PointerInputChange? = awaitHorizontalDragOrCancellation(down.id)
    while (drag!= null && drag.pressed) {
        dragDistance.element += drag.positionChange().x
        // Example: in a 300-wide box the swipe fires once the summed drag passes 100 either way;
        // the change is consumed and the loop ends.
        if (abs(dragDistance.element) > (itemWidth.value.width / 3)) {
            onSwipe()
            drag.consume()
            return
        }
        drag = awaitHorizontalDragOrCancellation(down.id)
    }
}
