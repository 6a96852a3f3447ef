package app.flow;

/**
 * Coroutine body that runs the block synchronously on the current thread and then completes.
 */
public final class RunBlockCoroutine extends v8.nul implements a9.new_ {
    public final a9.do_ block;

    public RunBlockCoroutine(a9.do_ block, t8.new_ continuation) {
        super(2, continuation);
        this.block = block;
    }

    @Override
    public final t8.new_ create(Object obj, t8.new_ continuation) {
        return new RunBlockCoroutine(block, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RunBlockCoroutine) create((r9.com8) obj, (t8.new_) continuation)).invokeSuspend(p8.Byte.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b9.Byte.u(obj);
        // An exception from the block propagates out of invokeSuspend.
        block.invoke();
        return p8.Byte.a;
    }
}
