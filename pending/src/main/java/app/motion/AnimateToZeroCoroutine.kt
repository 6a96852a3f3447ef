package app.motion

/**
 * Snaps straight to zero; no animation runs here.
 */
suspend fun DragOffsetState.animateToZeroCoroutine() {
    offset.snapTo(0f)
}
