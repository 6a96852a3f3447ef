/*
 * Continuation state for the suspending handleDeleteAccount. On resume it stores the result and
 * re-enters handleDeleteAccount with itself, so that method can continue from its saved label and
 * the locals kept in L$0 and L$1.
 */
package register;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class ResumeContinuation extends ContinuationImpl {
    public DeleteAccountHandler L$0;
    public Ref.ObjectRef L$1;
    public Object result;
    public int label;
    public final DeleteAccountHandler this$0;

    public ResumeContinuation(DeleteAccountHandler deleteAccountHandler, Continuation continuation) {
        super(continuation);
        this.this$0 = deleteAccountHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume, following the Kotlin coroutine
        // convention, rather than a first entry.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleDeleteAccount(null, this);
    }
}
