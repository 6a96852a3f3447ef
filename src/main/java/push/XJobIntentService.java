/*
 * Abstract Service base that, once created, hands out a PushJobEngine's binder from onBind and
 * returns 2 from onStartCommand. Subclasses supply onHandleWork and onWorkError and may override
 * onStopCurrentWork, a no-op here.
 */
package push;

import android.app.Service;
import android.app.job.JobServiceEngine;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;

import app.market.JobWorkTask;
import app.market.PushJobEngine;

public abstract class XJobIntentService extends Service {

    static {
        new HashMap<>();
    }

    public PushJobEngine engine;
    public JobWorkTask currentTask;
    /**
     * Read by PushJobIntentService to end its reply wait early.
     */
    public boolean stopped;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public abstract void onHandleWork(Intent intent);

    @Override
    public final IBinder onBind(Intent intent) {
        JobServiceEngine engine = this.engine;
        // Before onCreate there is no engine, so binding gets a null binder.
        if (engine == null)
            return null;
        return engine.getBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.engine = new PushJobEngine(this);
    }

    // START_NOT_STICKY
    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        return 2;
    }

    public void onStopCurrentWork() {}

    public abstract void onWorkError(Throwable th);
}
