package app.motion

import androidx.compose.ui.geometry.Offset

// newOffset is the packed Offset value
suspend fun DragOffsetState.animateToOffsetCoroutine(newOffset: Long) {
    // Moves to the given offset at once; no animation runs here.
    offset.snapTo(Offset.d(newOffset))
}
