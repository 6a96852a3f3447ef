package register;

/**
 * Resumes a suspended LoginResultHandler.handleResult call. The fields keep its locals between
 * steps, and label records which step comes next.
 */
public final class RegisterContinuation extends continuations.ContinuationBase {
    public LoginResultHandler stateOwner;
    public refs.CardsHolder phoneValue;
    public refs.CardsHolder stateValue;
    public refs.FlagHolder capturedState;
    public boolean flag;
    public Object result;
    public int label;
    public final LoginResultHandler delegate;

    public RegisterContinuation(LoginResultHandler loginResultHandler, async.Continuation2 continuation2) {
        super(continuation2);
        this.delegate = loginResultHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as a resumption
        this.label |= 0x80000000;
        return this.delegate.handleResult(null, this);
    }
}
