/*
 * Continuation for AuthRequest2.fetchResponse: when resumed it stores the result, sets the sign
 * bit of $$label and calls fetchResponse on the owning request again with itself.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReturnContinuation extends ContinuationImpl {
    public Object $$result;
    public int $$label;
    public final AuthRequest2 $$owner;

    public ReturnContinuation(AuthRequest2 owner, Continuation completion) {
        super(completion);
        this.$$owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.$$result = result;
        this.$$label |= Integer.MIN_VALUE;
        return this.$$owner.fetchResponse(this);
    }
}
