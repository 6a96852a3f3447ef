package app.ui;

import activities.BonusProgramActivity;

/**
 * Coroutine body that starts the bonus collectors for one activity. Each run works on its own
 * instance, made by create.
 */
public final class BonusProgramCoroutine extends v8.nul implements a9.new_ {
    public Object result;
    public final BonusProgramActivity activity;

    public BonusProgramCoroutine(final BonusProgramActivity activity, final t8.new_ continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final t8.new_ create(final Object value, final t8.new_ continuation) {
        // A fresh instance holds the scope value, so one run never overwrites another run's
        // result.
        final BonusProgramCoroutine coroutine = new BonusProgramCoroutine(this.activity, continuation);
        coroutine.result = value;
        return coroutine;
    }

    @Override
    public final Object invoke(final Object value, final Object continuation) {
        final BonusProgramCoroutine coroutine = (BonusProgramCoroutine) create((r9.com8) value, (t8.new_) continuation);
        p8.Byte x = p8.Byte.a;
        coroutine.invokeSuspend(x);
        return x;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        b9.Byte.u(result);
        // The scope comes from the value given to create, not from this method's argument.
        final r9.com8 coroutineScope = (r9.com8) this.result;
        final BonusProgramActivity activity = this.activity;
        // Starts both collectors in the given scope.
        n5.else_.G(coroutineScope, null, 0, new BonusFlowCollector(activity, null), 3);
        n5.else_.G(coroutineScope, null, 0, new BonusStateCollector(activity, null), 3);
        return p8.Byte.a;
    }
}
