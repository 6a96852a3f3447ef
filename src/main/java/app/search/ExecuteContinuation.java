/*
 * A continuation for CancelRequest.fetchResponse. On resumption it records the incoming value in
 * result and marks label. It then calls fetchResponse again with itself and returns whatever that
 * call returns.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CancelRequest owner;

    public ExecuteContinuation(CancelRequest owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering fetchResponse with this continuation.
        this.label |= 0x80000000;
        return this.owner.fetchResponse(this);
    }
}
