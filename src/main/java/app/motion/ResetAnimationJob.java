/*
 * Animates the zoom state back to its rest state. It launches a scale-snap task and, for each
 * axis, narrows the bounds to zero before starting that axis's return-to-zero coroutine. A final
 * float reset task runs as well. All children run in parallel in the given scope.
 */
package app.motion;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ResetAnimationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ZoomState owner;
    
    public ResetAnimationJob(final ZoomState owner, final Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }
    
    @Override
    public final Continuation create(final Object scope, final Continuation continuation) {
        final ResetAnimationJob resetAnimationJob = new ResetAnimationJob(this.owner, continuation);
        resetAnimationJob.scope = scope;
        return resetAnimationJob;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ResetAnimationJob)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        final CoroutineScope scope = (CoroutineScope)this.scope;
        final ZoomState owner = this.owner;
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScaleSnapTask(owner, null));
        // Lower and upper bounds of zero leave the x Animatable no range but 0, so any value on
        // that axis is pinned to 0.
        owner.xAnimatable.updateBounds(new Float(0.0f), new Float(0.0f));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimateToZeroCoroutine(owner, null));
        owner.yAnimatable.updateBounds(new Float(0.0f), new Float(0.0f));
        // Unlike the fling and reset paths that return Unit, this returns the Job of the last
        // launch. The other children are not awaited.
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetFloatTask(owner, null));
    }
}
