package app.motion

import androidx.compose.ui.unit.Velocity

// velocity is the packed Velocity value
suspend fun DragOffsetState.flingCoroutine(velocity: Long) {
    // Starts a decay from the given velocity using decaySpec, suspending until it ends.
    offset.animateDecay(Velocity.b(velocity), decaySpec)
}
