/*
 * Periodic task on a 900 ms ThrottledTask. On each tick it posts a single prebuilt DispatchTask2
 * with code 3 to the main thread. The main Handler is shared through MainHandlerHolder and is
 * created under its lock when missing or bound to another looper.
 */
package app.ui5;

import activities.MainActivity;

import android.os.Handler;
import android.os.Looper;

import app.ui.DispatchTask2;
import app.ui2.MainHandlerHolder;
import app.ui2.ThrottledTask;

public final class RefreshTimer extends ThrottledTask {
    public final MainActivity activity;
    public long lastRun2;
    /**
     * Built once and posted on every tick, so each tick posts this same runnable object.
     */
    public final DispatchTask2 refreshTask;

    public RefreshTimer(MainActivity activity_) {
        super(900L);
        this.activity = activity_;
        this.refreshTask = new DispatchTask2(this, 3);
    }

    @Override
    public final void onTick() {

        DispatchTask2 runnable = this.refreshTask;
        Looper mainLooper = Looper.getMainLooper();
        Looper target = mainLooper;

        Handler handler = MainHandlerHolder.handler;
        // Fast path without the lock when the stored handler already belongs to the main looper.
        if (handler != null && handler.getLooper() == target) {
            handler.post(runnable);
        } else {
            synchronized (MainHandlerHolder.lock) {
                handler = MainHandlerHolder.handler;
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
