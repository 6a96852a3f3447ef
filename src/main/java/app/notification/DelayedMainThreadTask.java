/*
 * Throttled task whose tick posts a fixed MultiTaskRunnable to a main-looper Handler cached in
 * MainHandlerHolder, creating and storing that handler when absent. The variant chooses which task
 * code the runnable carries.
 */
package app.notification;

import android.os.Handler;
import android.os.Looper;

import app.ui.MultiTaskRunnable;
import app.ui2.MainHandlerHolder;
import app.ui2.ThrottledTask;

import service.ClientService;

public final class DelayedMainThreadTask extends ThrottledTask {
    public final int variant;
    public final ClientService clientService;
    /**
     * Built once in the constructor, so every tick posts the same Runnable instance.
     */
    public final MultiTaskRunnable postedTask;

    public DelayedMainThreadTask(ClientService clientService, long delay, int variant) {
        super(delay);
        this.variant = variant;
        this.clientService = clientService;
        // variant 1 posts task 11, every other variant posts task 10
        if (variant != 1) {
            this.postedTask = new MultiTaskRunnable(this, 10);
        } else {
            this.postedTask = new MultiTaskRunnable(this, 11);
        }
    }

    @Override // app.ui2.ThrottledTask
    public final void onTick() {
        // Fast path: read the shared handler without locking and post at once if it is bound to
        // the main looper.
        MultiTaskRunnable multiTaskRunnable = this.postedTask;
        Looper mainLooper = Looper.getMainLooper();
        Handler current = MainHandlerHolder.handler;
        Handler handler = null;
        if (current != null) {
            if (current.getLooper() != mainLooper) {
                current = null;
            }
            if (current != null) {
                current.post(multiTaskRunnable);
                return;
            }
        }
        // Re-checks under the lock so that concurrent ticks create at most one handler; a missing
        // handler, or one bound to another looper, is replaced and stored.
        synchronized (MainHandlerHolder.lock) {
            Handler handler2 = MainHandlerHolder.handler;
            if (handler2 != null) {
                if (handler2.getLooper() != mainLooper) {
                    handler2 = null;
                }
                if (handler2 != null) {
                    handler = handler2;
                }
            }
            if (handler == null) {
                handler = new Handler(mainLooper);
                MainHandlerHolder.handler = handler;
            }
        }
        // Posting happens after the lock is released.
        handler.post(multiTaskRunnable);
    }
}
