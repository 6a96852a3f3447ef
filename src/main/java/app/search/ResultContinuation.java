package app.search;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public Pair response;
    public final TaskRequest owner;

    public ResultContinuation(TaskRequest owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Resumes TaskRequest.fetchResponse with this object. The top bit of state is set first and
        // result keeps the resumed value.
        return this.owner.fetchResponse(this);
    }
}
