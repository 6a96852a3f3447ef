/*
 * Continuation for Tracker.requestAsync that holds the flag, options, state, key and time across
 * suspension. On resume it sets the sign bit of label and calls requestAsync with false or null
 * for every other argument and itself as the continuation.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public boolean flag;
    public Object options;
    public RequestState state;
    public String key;
    public long time;
    public Object result;
    public int label;
    public final Tracker owner;

    public StateContinuation(Tracker tracker, Continuation continuation) {
        super(continuation);
        this.owner = tracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestAsync(false, null, null, false, null, null, false, this);
    }
}
