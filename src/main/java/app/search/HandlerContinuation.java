package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandlerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SetPaymentMethodRequest owner;

    public HandlerContinuation(SetPaymentMethodRequest owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the result and sets the top bit of label, keeping its lower bits, before passing
        // this object back to owner.fetchResponse.
        this.result = result;
        this.label = (this.label | Integer.MIN_VALUE);
        return owner.fetchResponse(this);
    }
}
