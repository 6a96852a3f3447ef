package app.search;

public final class HandlerContinuation extends v8.for_ {
    public Object result;
    public int label;
    public final SetPaymentMethodRequest owner;

    public HandlerContinuation(SetPaymentMethodRequest owner, t8.new_ completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the result and sets the top bit of label, keeping its lower bits, before passing
        // this object back to owner.perform.
        this.result = result;
        this.label = (this.label | Integer.MIN_VALUE);
        return owner.perform(this);
    }
}
