package app.search;

public final class ResultDispatchJob extends v8.nul implements a9.new_ {
    public final p8.new_ $result;
    public final Tracker $this_dispatchResult;
    public final ApiCall callback;

    public ResultDispatchJob(p8.new_ result, Tracker tracker, ApiCall apiCall, t8.new_ continuation) {
        super(2, continuation);
        this.$result = result;
        this.$this_dispatchResult = tracker;
        this.callback = apiCall;
    }

    @Override
    public final t8.new_ create(Object obj, t8.new_ continuation) {
        Tracker tracker = this.$this_dispatchResult;
        ApiCall apiCall = this.callback;
        return new ResultDispatchJob(this.$result, tracker, apiCall, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ResultDispatchJob job = (ResultDispatchJob) create((r9.com8) obj, (t8.new_) continuation);
        p8.Byte unit = p8.Byte.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b9.Byte.u(obj);
        p8.new_ result = this.$result;
        Object value = result.b;
        // A null value triggers a connectivity check first; the callback still runs with null.
        if (value == null) {
            PaymentUtils.checkConnectivity(this.$this_dispatchResult.appContext);
        }
        // result.a must be a RequestResult; its state goes to the callback along with the value.
        RequestState state = ((RequestResult) result.a).state;
        this.callback.onResult(value, state);
        return p8.Byte.a;
    }
}
