/*
 * Starts the release animations after a fling or pinch that has ended. The new scale is the
 * current scale times flingScale, clamped to the allowed range. From that scale and the velocity
 * and last position, ZoomState computes a target offset and the pan bounds. The job then launches
 * separate child coroutines for the x offset, the y offset and the scale, and does not wait for
 * them. Last, it feeds the owner's velocity tracker or clears it.
 */
package app.motion;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.input.pointer.util.VelocityTracker;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import app.jvm.VelocityTrackerJvm;
import kotlin.ranges.RangesKt;

public final class FlingAnimationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope passed to create, which invokeSuspend uses to launch the child
     * animations.
     */
    public Object scope;
    public final float flingScale;
    public final long initialVelocity;
    public final long lastPosition;
    public final long pivot;
    public final ZoomState owner;
    
    /**
     * The superclass takes arity 2 and the completion continuation, as every SuspendLambda with
     * two parameters does.
     */
    public FlingAnimationJob(final float flingScale, final long initialVelocity, final long lastPosition, final long pivot, final Continuation completion, final ZoomState owner) {
        super(2, completion);
        this.owner = owner;
        this.flingScale = flingScale;
        this.initialVelocity = initialVelocity;
        this.lastPosition = lastPosition;
        this.pivot = pivot;
    }
    
    @Override
    public final Continuation create(final Object scope, final Continuation continuation) {
        // Each invocation runs on a fresh copy that carries the same fling values, so one instance
        // can be started more than once.
        final FlingAnimationJob flingAnimationJob = new FlingAnimationJob(this.flingScale, this.initialVelocity, this.lastPosition, this.pivot, continuation, this.owner);
        flingAnimationJob.scope = scope;
        return flingAnimationJob;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((FlingAnimationJob)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        final CoroutineScope scope = (CoroutineScope)this.scope;
        final ZoomState owner = this.owner;
        final float current = owner.getScale();
        // For example, scale 2 and flingScale 1.5 give 3, which becomes 2.5 if owner.limit is 2.5.
        // Results below 0.9 are raised to 0.9.
        final float targetScale = RangesKt.coerceIn(current * this.flingScale, 0.9f, owner.limit);
        final long computeOffset = ZoomState.computeOffset(owner, targetScale, this.initialVelocity, this.lastPosition);
        final Rect bounds = ZoomState.computeBounds(owner, targetScale);
        // The x bounds are set before the x animation is launched, so that animation runs inside
        // the new limits.
        owner.xAnimatable.updateBounds(new Float(bounds.getLeft()), new Float(bounds.getRight()));
        // The three launches start at once and run in parallel. invokeSuspend returns Unit without
        // waiting for any of them.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimateToOffsetCoroutine(owner, computeOffset, null));
        owner.yAnimatable.updateBounds(new Float(bounds.getTop()), new Float(bounds.getBottom()));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OffsetAnimationTask(owner, computeOffset, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FloatAnimationTask(owner, targetScale, null));
        final VelocityTracker velocityTracker = owner.velocityTracker;
        // Only a fling with no scale change passes pivot and lastPosition to the tracker; any
        // zoom takes the other branch.
        if (this.flingScale == 1.0f) {
            VelocityTrackerJvm.addPosition_Uv8p0NA(velocityTracker, this.pivot, this.lastPosition);
        }
        else {
            velocityTracker.resetTracking();
        }
        return Unit.INSTANCE;
    }
}
