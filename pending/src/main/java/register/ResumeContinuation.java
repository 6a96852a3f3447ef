package register;

public final class ResumeContinuation extends v8.for_ {
    public DeleteAccountHandler L$0;
    public b9.com7 L$1;
    public Object result;
    public int label;
    public final DeleteAccountHandler this$0;

    public ResumeContinuation(DeleteAccountHandler deleteAccountHandler, t8.new_ continuation) {
        super(continuation);
        this.this$0 = deleteAccountHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed before handleDeleteAccount is
        // re-entered with it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleDeleteAccount(null, this);
    }
}
