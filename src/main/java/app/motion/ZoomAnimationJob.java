/*
 * Animates the zoom state to a requested scale and offset with a caller-supplied AnimationSpec.
 * The scale is clamped between 1 and owner.limit. The target offset is computed against a zero
 * last position and then clamped into the bounds for that scale. Three child coroutines then
 * animate x, y and scale in parallel.
 */
package app.motion;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import app.jvm.OffsetCompanionJvm;
import app.jvm.OffsetJvm;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ZoomAnimationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final float zoom;
    public final ZoomState owner;
    public final long offset;
    public final AnimationSpec spec;
    
    public ZoomAnimationJob(final float zoom, final ZoomState owner, final long offset, final AnimationSpec spec, final Continuation continuation) {
        super(2, continuation);
        this.zoom = zoom;
        this.owner = owner;
        this.offset = offset;
        this.spec = spec;
    }
    
    @Override
    public final Continuation create(final Object scope, final Continuation continuation) {
        final ZoomAnimationJob zoomAnimationJob = new ZoomAnimationJob(this.zoom, this.owner, this.offset, this.spec, continuation);
        zoomAnimationJob.scope = scope;
        return zoomAnimationJob;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ZoomAnimationJob)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        final CoroutineScope scope = (CoroutineScope)this.scope;
        final ZoomState owner = this.owner;
        // The lower clamp here is 1.0, while the fling path allows down to 0.9. A request of 0.5
        // becomes 1, and one above owner.limit becomes the limit.
        final float targetScale = RangesKt.coerceIn(this.zoom, 1.0f, owner.limit);
        final long zeroOffset = OffsetCompanionJvm.getZero_F1C5BW0();
        // A zero offset in place of a last position means the target comes only from the requested
        // offset and scale.
        final long computeOffset = ZoomState.computeOffset(owner, targetScale, this.offset, zeroOffset);
        final Rect bounds = ZoomState.computeBounds(owner, targetScale);
        // The target is clamped into the bounds before the animation starts. For example, x = 300
        // with bounds from -200 to 200 animates to 200. The bounds are also passed on to the child
        // coroutine.
        final float targetX = RangesKt.coerceIn(OffsetJvm.getX_impl(computeOffset), bounds.getLeft(), bounds.getRight());
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BoundsAnimateCoroutine(this.owner, targetX, this.spec, bounds, null));
        final float targetY = RangesKt.coerceIn(OffsetJvm.getY_impl(computeOffset), bounds.getTop(), bounds.getBottom());
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BoundsAnimationTask(this.owner, targetY, this.spec, bounds, null));
        // Returns the Job of the scale animation. None of the three children are awaited.
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpecAnimationTask(owner, targetScale, this.spec, null));
    }
}
