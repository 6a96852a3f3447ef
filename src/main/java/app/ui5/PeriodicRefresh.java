/*
 * Periodic task on a 1000 ms ThrottledTask. On each tick it posts a new DispatchTask2 with code 2
 * to the main thread. It uses the shared main Handler in MainHandlerHolder, creating and storing
 * one under the lock if none exists or the stored one is bound to another looper.
 */
package app.ui5;

import activities.MainActivity;

import android.os.Handler;
import android.os.Looper;

import app.ui.DispatchTask2;
import app.ui2.MainHandlerHolder;
import app.ui2.ThrottledTask;

public final class PeriodicRefresh extends ThrottledTask {
    public final MainActivity activity;
    /**
     * Set to true at construction.
     */
    public boolean active;

    public PeriodicRefresh(MainActivity activity_) {
        super(1000L);
        this.activity = activity_;
        active = true;
    }

    @Override
    public final void onTick() {
        // A fresh runnable is built on every tick, unlike RefreshTimer, which reuses one.
        DispatchTask2 runnable = new DispatchTask2(this, 2);
        Looper mainLooper = Looper.getMainLooper();
        Looper target = mainLooper;

        Handler handler = MainHandlerHolder.handler;
        if (handler != null && handler.getLooper() == target) {
            handler.post(runnable);
        } else {
            synchronized (MainHandlerHolder.lock) {
                handler = MainHandlerHolder.handler;
                // A handler on a different looper is discarded so that posts always land on the
                // main thread.
                if (handler == null || handler.getLooper() != target) {
                    handler = null;
                }
                if (handler == null) {
                    handler = new Handler(target);
                    MainHandlerHolder.handler = handler;
                }
            }
            handler.post(runnable);
        }
    }
}
