/*
 * Suspend state for ApiCall.fetchResponse: on resume it stores the delivered value in result, sets
 * the sign bit of state and hands itself back to the owner's fetchResponse.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl
{
    public Object result;
    public int state;
    public final ApiCall owner;
    
    public SyncContinuation(final ApiCall owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchResponse(this);
    }
}
