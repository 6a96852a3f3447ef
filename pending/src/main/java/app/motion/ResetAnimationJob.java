package app.motion;

/**
 * This returns to the initial state: a scale snap, x and y back to zero, and the reset target
 * task, all launched without waiting.
 */
public final class ResetAnimationJob extends v8.nul implements a9.new_ {
    public Object scope;
    public final ZoomState owner;
    
    public ResetAnimationJob(final ZoomState owner, final t8.new_ continuation) {
        super(2, continuation);
        this.owner = owner;
    }
    
    @Override
    public final t8.new_ create(final Object scope, final t8.new_ continuation) {
        final ResetAnimationJob resetAnimationJob = new ResetAnimationJob(this.owner, continuation);
        resetAnimationJob.scope = scope;
        return resetAnimationJob;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ResetAnimationJob)this.create((r9.com8)o, (t8.new_)o2)).invokeSuspend(p8.Byte.a);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        b9.Byte.u(o);
        final r9.com8 scope = (r9.com8)this.scope;
        final ZoomState owner = this.owner;
        n5.else_.G(scope, null, 0, new ScaleSnapTask(owner, null), 3);
        // Zero is passed as both x bounds before x animates, and likewise for y.
        owner.xAnimatable.g(new Float(0.0f), new Float(0.0f));
        n5.else_.G(scope, null, 0, new AnimateToZeroCoroutine(owner, null), 3);
        owner.yAnimatable.g(new Float(0.0f), new Float(0.0f));
        return n5.else_.G(scope, null, 0, new ResetTargetTask(owner, null), 3);
    }
}
