/*
 * Continuation for AutocompleteRequest.doWork. On resumption invokeSuspend records the result and
 * sets the sign bit of label, then re-enters doWork on the same request with this object, which
 * carries the call's state.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThrowContinuation extends ContinuationImpl {
    public AutocompleteRequest owner;
    public Object result;
    public int label;
    public final AutocompleteRequest request;

    public ThrowContinuation(AutocompleteRequest request, Continuation completion) {
        super(completion);
        this.request = request;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.request.doWork(this);
    }
}
