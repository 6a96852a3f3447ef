package app.search;

/**
 * Coroutine body that runs a TimeoutRunnable for target.
 */
public final class RunnableCoroutine extends v8.nul implements a9.new_ {
    public final IntegrityCallback target;

    public RunnableCoroutine(IntegrityCallback target, t8.new_ completion) {
        super(2, completion);
        this.target = target;
    }

    @Override
    public final t8.new_ create(Object value, t8.new_ completion) {

        final RunnableCoroutine instance = new RunnableCoroutine(this.target, completion);
        return instance;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RunnableCoroutine) create(scope, (t8.new_) completion)).invokeSuspend(p8.Byte.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b9.Byte.u(result);
        TimeoutRunnable r = new TimeoutRunnable(this.target);
        // run is called directly, so it executes on the thread running this coroutine, not on a
        // new thread.
        r.run();
        return p8.Byte.a;
    }
}
