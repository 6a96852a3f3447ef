/*
 * Resumes a suspended DriversRequest.perform call: invokeSuspend stores the resumed value in
 * result, flags label and hands this object back to perform.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReceiverContinuation extends ContinuationImpl {
    public DriversRequest savedRequest;
    public Object result;
    public int label;
    public final DriversRequest owner;

    public ReceiverContinuation(DriversRequest owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The lower bits of label stay as they were, so perform sees them together with the added
        // top bit.
        this.label = (this.label | Integer.MIN_VALUE);
        return owner.perform(this);
    }
}
