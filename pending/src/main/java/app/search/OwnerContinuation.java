/*
 * Continuation frame for LoadBonusDetailsTask.loadDetails. When resumed, it stores the resumed
 * value in result, sets the top bit of state and calls loadDetails again with itself.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final LoadBonusDetailsTask owner;

    public OwnerContinuation(LoadBonusDetailsTask owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadDetails(this);
    }
}
