/*
 * Suspend state for PaymentUtils.decodeBitmapWithRetry: on resume it stores the value, sets the
 * sign bit of state and calls that method again with null, 0 and itself.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl
{
    public Object result;
    public int state;
    
    public SuspendContinuation(final Continuation completion) {
        super(completion);
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return PaymentUtils.decodeBitmapWithRetry(null, 0, this);
    }
}
