package app.ui4

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

/**
 * The second pointer-input block of the anchor field, as AnchoredPopupContent hands it to
 * pointerInput: a horizontal swipe over a third of the field's width ([bounds]) runs [onSwipe]
 * (see DragGestureCoroutine). The continuation argument is always null, as with the other blocks.
 */
class AnchorTapHandler(
    private val onSwipe: () -> Unit,
    private val bounds: MutableState<Rect>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.DragGestureCoroutine(onSwipe, bounds)
    }
}
