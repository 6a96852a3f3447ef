/*
 * Timer task that drops runs arriving before the interval has passed since the last accepted run.
 * A lock-free check screens early runs, and the synchronized recheck stops two concurrent runs
 * from both passing.
 */
package app.ui2;

import android.os.SystemClock;

import java.util.TimerTask;

public abstract class ThrottledTask extends TimerTask {
    public volatile long lastRun;
    public final long intervalMs;

    public abstract void onTick();

    @Override
    public final void run() {
        long now = SystemClock.elapsedRealtime();
        long interval = this.intervalMs;
        // A lastRun of 0 means no accepted run yet, so the first run always passes.
        if (this.lastRun > 0 && now < this.lastRun + interval) {
            return;
        }
        synchronized (this) {
            if (this.lastRun > 0 && now < this.lastRun + interval) {
                return;
            }
            long current = SystemClock.elapsedRealtime();
            if (this.lastRun < current) {
                this.lastRun = current;
            }
        }
        onTick();
    }

    public ThrottledTask(long requestedIntervalMs) {
        // For example, requesting 5000 gives 4000, while requesting 1500 gives the 900 floor.
        this.intervalMs = Math.max(900, requestedIntervalMs - 1000);
    }
}
