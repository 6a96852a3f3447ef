package app.flow;

import app.search.ScreenCallbacks;
import app.ui.MultiTaskRunnable;

import kotlin.jvm.functions.Function2;

public final class DelayedRunCoroutine extends v8.nul implements Function2 {
    public final ScreenCallbacks session;

    public DelayedRunCoroutine(ScreenCallbacks session, t8.new_ completion) {
        super(2, completion);
        this.session = session;
    }

    @Override
    public final t8.new_ create(Object scope, t8.new_ completion) {
        return new DelayedRunCoroutine(session, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DelayedRunCoroutine coroutine = (DelayedRunCoroutine) create((r9.com8) scope, (t8.new_) completion);
        p8.Byte result = p8.Byte.a;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b9.Byte.u(result);
        new MultiTaskRunnable(session, 2).run();
        return p8.Byte.a;
    }
}
