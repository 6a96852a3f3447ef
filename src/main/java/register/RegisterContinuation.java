/*
 * Holds the suspended state of LoginResultHandler.handleResult between suspensions: its saved
 * locals, the value it was resumed with and the state-machine label. Resuming calls handleResult
 * again with this object.
 */
package register;

public final class RegisterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * These fields carry handleResult's locals across a suspension point.
     */
    public LoginResultHandler stateOwner;
    public kotlin.jvm.internal.Ref.ObjectRef phoneValue;
    public kotlin.jvm.internal.Ref.ObjectRef stateValue;
    public kotlin.jvm.internal.Ref.BooleanRef capturedState;
    public boolean flag;
    public Object result;
    public int label;
    public final LoginResultHandler delegate;

    public RegisterContinuation(LoginResultHandler loginResultHandler, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.delegate = loginResultHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored so that handleResult can read the resumed value when it re-enters.
        this.result = obj;
        // mark the call as a resumption
        this.label |= 0x80000000;
        return this.delegate.handleResult(null, this);
    }
}
