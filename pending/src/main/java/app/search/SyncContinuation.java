package app.search;

public final class SyncContinuation extends v8.for_
{
    public Object result;
    public int state;
    public final CompleteRequest owner;
    
    public SyncContinuation(final CompleteRequest owner, final t8.new_ completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
