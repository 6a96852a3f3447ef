package app.search;

public final class ResultContinuation extends v8.for_ {
    public int state;
    public Object result;
    public p8.new_ response;
    public final TaskRequest owner;

    public ResultContinuation(TaskRequest owner, t8.new_ completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Resumes TaskRequest.runSuspend with this object. The top bit of state is set first and
        // result keeps the resumed value.
        return this.owner.runSuspend(this);
    }
}
