package app.search;

public final class ExecuteContinuation extends v8.for_ {
    public int label;
    public Object result;
    public final CancelRequest owner;

    public ExecuteContinuation(CancelRequest owner, t8.new_ continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering execute with this continuation.
        this.label |= 0x80000000;
        return this.owner.execute(this);
    }
}
