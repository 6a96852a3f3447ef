/*
 * Runs on the timer's thread and forwards its single DispatchRunnable to the main thread through a
 * Handler shared in MainHandlerHolder. That handler is created on first use and replaced if it is
 * bound to any looper other than the main one.
 */
package app.ui5;

import activities.MainActivity;

import android.os.Handler;
import android.os.Looper;

import app.ui2.MainHandlerHolder;

import java.util.TimerTask;

public final class MainThreadTimerTask extends TimerTask {
    public final DispatchRunnable runnable;

    public MainThreadTimerTask(final MainActivity activity) {
        runnable = new DispatchRunnable(0, this, activity);
    }

    @Override
    public final void run() {
        final DispatchRunnable runnable = this.runnable;
        final Looper mainLooper = Looper.getMainLooper();
        // Reuse the cached main-thread handler, creating it under the lock when missing
        Handler cached = MainHandlerHolder.handler;
        // A handler tied to another looper is treated as absent, so control falls through to the
        // locked path.
        if (cached != null) {
            if (cached.getLooper() != mainLooper) {
                cached = null;
            }
            if (cached != null) {
                cached.post(runnable);
                return;
            }
        }
        // The field is read again under the lock, so two runs racing here install only one new
        // handler.
        synchronized (MainHandlerHolder.lock) {
            Handler existing = MainHandlerHolder.handler;
            if (existing == null || existing.getLooper() != mainLooper) {
                existing = null;
            }
            if (existing == null) {
                existing = new Handler(mainLooper);
                MainHandlerHolder.handler = existing;
            }
            cached = existing;
        }
        // Posting happens outside the lock, and the runnable is the one built in the constructor,
        // so every run posts the same object.
        cached.post(runnable);
    }
}
