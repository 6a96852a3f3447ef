package app.motion

import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import common.ScopeStateAction
import common.ScopedOffsetAction
import common.StateAction
import kotlinx.coroutines.CoroutineScope

suspend fun PointerInputScope.gestureLoopCoroutine(
    onStart: () -> Unit,
    isValidDrag: Boolean,
    velocityTracker: DragOffsetState,
    valueState: CoroutineScope,
    paneSize: suspend (Offset) -> Unit
) {
    // The same velocityTracker and valueState are shared by the actions built here.
    val stateScopeAction = StateScopeAction(velocityTracker, valueState)
    val stateAction = StateAction(velocityTracker, 13)
    val scopeStateAction = ScopeStateAction(15, valueState, velocityTracker)
    val offsetAction = ScopedOffsetAction(13, valueState, paneSize)
    // forEachGesture runs the body once per gesture, repeating until the pointer input scope is
    // cancelled.
    forEachGesture(
        GestureLoopBody(stateAction, onStart, offsetAction, scopeStateAction, stateScopeAction, isValidDrag, null)
    )
}
