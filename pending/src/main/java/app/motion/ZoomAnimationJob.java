package app.motion;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;

/**
 * This animates a zoom to this.zoom around offset, running the x, y and scale animations in
 * parallel with the same spec.
 */
public final class ZoomAnimationJob extends v8.nul implements a9.new_ {
    public Object scope;
    public final float zoom;
    public final ZoomState owner;
    public final long offset;
    public final AnimationSpec spec;
    
    public ZoomAnimationJob(final float zoom, final ZoomState owner, final long offset, final AnimationSpec spec, final t8.new_ continuation) {
        super(2, continuation);
        this.zoom = zoom;
        this.owner = owner;
        this.offset = offset;
        this.spec = spec;
    }
    
    @Override
    public final t8.new_ create(final Object scope, final t8.new_ continuation) {
        final ZoomAnimationJob zoomAnimationJob = new ZoomAnimationJob(this.zoom, this.owner, this.offset, this.spec, continuation);
        zoomAnimationJob.scope = scope;
        return zoomAnimationJob;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ZoomAnimationJob)this.create((r9.com8)o, (t8.new_)o2)).invokeSuspend(p8.Byte.a);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        b9.Byte.u(o);
        final r9.com8 scope = (r9.com8)this.scope;
        final ZoomState owner = this.owner;
        final float targetScale = u7.new_.i(this.zoom, 1.0f, owner.limit);
        final long zeroOffset = Offset.c;
        // A zero offset is passed where the fling job passes its last position.
        final long computeOffset = ZoomState.computeOffset(owner, targetScale, this.offset, zeroOffset);
        final Rect bounds = ZoomState.computeBounds(owner, targetScale);
        // Each axis target is computed with that axis's bounds edges for targetScale, and the same
        // bounds go to its animation.
        final float targetX = u7.new_.i(Offset.d(computeOffset), bounds.a_4, bounds.c);
        n5.else_.G(scope, null, 0, new BoundsAnimateCoroutine(this.owner, targetX, this.spec, bounds, null), 3);
        final float targetY = u7.new_.i(Offset.e(computeOffset), bounds.b, bounds.d);
        n5.else_.G(scope, null, 0, new BoundsAnimationTask(this.owner, targetY, this.spec, bounds, null), 3);
        // The value returned is the scale launch; the x and y animations run independently and are
        // not awaited.
        return n5.else_.G(scope, null, 0, new SpecAnimationTask(owner, targetScale, this.spec, null), 3);
    }
}
