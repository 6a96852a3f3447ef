package app.motion

import app.jvm.VelocityJvm

// velocity is the packed Velocity value
suspend fun ZoomState.flingCoroutine(velocity: Long) {
    // Starts a decay from the given velocity using decaySpec, suspending until it ends.
    xAnimatable.animateDecay(VelocityJvm.box_impl(velocity).x, decaySpec)
}
