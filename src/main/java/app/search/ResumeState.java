/*
 * A continuation for PaymentUtils.awaitCompletion. It stores the resumed value in data and sets
 * the top bit of flags. It then calls awaitCompletion again with null, 0 and itself.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.JobSupport;

public final class ResumeState extends ContinuationImpl {
    public JobSupport scope;
    public Object data;
    public int flags;

    public ResumeState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        this.flags |= 0x80000000;
        return PaymentUtils.awaitCompletion(null, 0L, this);
    }
}
