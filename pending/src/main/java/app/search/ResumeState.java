package app.search;

public final class ResumeState extends v8.for_ {
    public r9.abstract_ scope;
    public Object data;
    public int flags;

    public ResumeState(t8.new_ continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // Sets the top bit of flags before re-entering awaitCompletion with this state.
        this.flags |= 0x80000000;
        return PaymentUtils.awaitCompletion(null, 0L, this);
    }
}
