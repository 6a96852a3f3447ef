/*
 * Suspend state for ReceiptRequest.fetchResponse: it keeps the resume point in state and the
 * delivered value in result, and on each resume hands itself back to fetchResponse.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public final ReceiptRequest owner;
    public int state;
    public Object result;

    public FlowContinuation(ReceiptRequest owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags state with the sign bit before re-entering fetchResponse.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchResponse(this);
    }
}
