package app.search;

/**
 * Delivers a null value together with a newly created RequestState to the callback, so the caller
 * still receives onResult when there is no data.
 */
public final class EmptyResultJob extends v8.nul implements a9.new_ {
    public final ApiCall $callback;

    public EmptyResultJob(ApiCall apiCall, t8.new_ continuation) {
        super(2, continuation);
        this.$callback = apiCall;
    }

    @Override
    public final t8.new_ create(Object obj, t8.new_ continuation) {
        return new EmptyResultJob(this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        EmptyResultJob job = (EmptyResultJob) create((r9.com8) obj, (t8.new_) continuation);
        p8.Byte unit = p8.Byte.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b9.Byte.u(obj);
        RequestState state = new RequestState();
        this.$callback.onResult(null, state);
        return p8.Byte.a;
    }
}
