package app.search;

import app.App;
import app.flow.AppState;

public final class AppStartupJob extends v8.nul implements a9.new_ {

    /**
     * The no-argument form uses arity 2 and no continuation, the same arity that create passes.
     */
    public AppStartupJob() {
        super(2, null);
    }

    public AppStartupJob(int arity, t8.new_ continuation) {
        super(arity, continuation);
    }

    @Override
    public final t8.new_ create(Object obj, t8.new_ continuation) {
        return new AppStartupJob(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        AppStartupJob job = (AppStartupJob) create((r9.com8) obj, (t8.new_) continuation);
        p8.Byte unit = p8.Byte.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b9.Byte.u(obj);
        // Initializes AppState with the App instance at the moment the job runs.
        AppState.initialize(App.instance);
        return p8.Byte.a;
    }
}
