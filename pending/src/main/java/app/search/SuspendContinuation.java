package app.search;

/**
 * Carries the resumed result back into decodeBitmapWithRetry.
 */
public final class SuspendContinuation extends v8.for_
{
    public Object result;
    public int state;
    
    public SuspendContinuation(final t8.new_ completion) {
        super(completion);
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit on state is set before re-entering with null and 0.
        this.state |= Integer.MIN_VALUE;
        return PaymentUtils.decodeBitmapWithRetry(null, 0, this);
    }
}
