package app.imagepager

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import app.motion.ZoomState
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * A page's drag to close the pager. While the image is at baseScale, a vertical drag moves the
 * page (offset) and fades it and the pager's backdrop (opacity) out over three quarters of
 * maxDrag px (DragChangeHandler); lifted at least closeDistance dp from where it started, it
 * closes the pager (onClose), else the page goes back (DragEndAction, DragResetAction on a
 * cancel). dragging holds while the finger drags. The continuation argument is the one Java
 * callers pass for a fresh coroutine, always null.
 */
class ImageGestures(
    private val state: ZoomState,
    private val baseScale: Float,
    private val closeDistance: Float,
    private val onClose: () -> Unit,
    private val offset: MutableFloatState,
    private val opacity: MutableFloatState,
    private val dragging: MutableState<Boolean>,
    private val maxDrag: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (PointerInputScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: PointerInputScope) {
        val start = Ref.FloatRef()
        val end = Ref.FloatRef()
        input.detectVerticalDragGestures(
            onDragStart = { position ->
                start.element = position.y
                end.element = position.y
            },
            onDragEnd = DragEndAction(state, baseScale, input, start, end, closeDistance, onClose, offset, opacity, dragging) as () -> Unit,
            onDragCancel = DragResetAction(start, end, offset, opacity, dragging) as () -> Unit,
            onVerticalDrag = DragChangeHandler(state, baseScale, end, maxDrag, start, dragging, opacity, offset) as (PointerInputChange, Float) -> Unit,
        )
    }
}
