package app.flow;

import app.search.Tracker;

/**
 * Coroutine body that sets Tracker.initialized to false and completes. Its scope argument is not
 * used.
 */
public final class ResetFlagCoroutine extends v8.nul implements a9.new_ {
    @Override
    public final t8.new_ create(Object obj, t8.new_ continuation) {
        return new ResetFlagCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ResetFlagCoroutine) create((r9.com8) obj, (t8.new_) continuation)).invokeSuspend(p8.Byte.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        b9.Byte.u(obj);
        Tracker.initialized = false;
        result = p8.Byte.a;
        return result;
    }

    /**
     * The arity is passed through unchanged. Callers use 2.
     */
    public ResetFlagCoroutine(int i, t8.new_ continuation) {
        super(i, continuation);
    }
}
