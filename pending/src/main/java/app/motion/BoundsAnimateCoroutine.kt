package app.motion

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.geometry.Rect

// Bounds are lifted while animating and then taken from newBounds.
suspend fun DragOffsetState.boundsAnimateCoroutine(value: Float, animation: AnimationSpec<Float>, newBounds: Rect) {
    // Old bounds could clamp value, so they are cleared before animating.
    offset.updateBounds(null, null)
    offset.animateTo(value, animation)
    // Skipped if the animation is cancelled, leaving the bounds cleared.
    offset.updateBounds(newBounds.a_4, newBounds.c)
}
