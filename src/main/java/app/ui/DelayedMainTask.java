/*
 * Periodically posts a prepared DispatchTask onto the main thread. Each constructor fixes the
 * ThrottledTask period (10, 60 or 3 seconds, or a caller-supplied period) together with a kind and
 * a DispatchTask built for its activity. On every onTick the task is posted through the Handler
 * cached in MainHandlerHolder.handler. When that handler is missing or bound to another looper, a
 * new main-looper Handler is created under MainHandlerHolder.lock and stored for later ticks.
 */
package app.ui;

import activities.AdListActivity;
import activities.BaseActivity;
import activities.BonusProgramActivity;
import activities.ChatActivity;
import activities.RoomsActivity;

import android.os.Handler;
import android.os.Looper;

import app.ui2.MainHandlerHolder;
import app.ui2.ThrottledTask;

import push.CarArrivedActivity;

public final class DelayedMainTask extends ThrottledTask {

    public final int kind;

    /**
     * Built once per instance and posted again on every tick, so the same Runnable object is
     * reused.
     */
    public final DispatchTask task;

    public DelayedMainTask(CarArrivedActivity activity) {
        super(10000L);
        this.kind = 5;
        this.task = new DispatchTask(15, activity, this);
    }

    public DelayedMainTask(BonusProgramActivity activity) {
        super(60000L);
        this.kind = 2;
        this.task = new DispatchTask(3, activity, this);
    }

    public DelayedMainTask(AdListActivity activity, long periodMs) {
        super(periodMs);
        this.kind = 0;
        this.task = new DispatchTask(0, activity, this);
    }

    public DelayedMainTask(BaseActivity activity) {
        super(3000L);
        this.kind = 1;
        this.task = new DispatchTask(1, activity, this);
    }

    public DelayedMainTask(ChatActivity activity, long periodMs) {
        super(periodMs);
        this.kind = 3;
        this.task = new DispatchTask(5, activity, this);
    }

    /**
     * Passes this task before the activity, the reverse of the argument order the other
     * constructors use for DispatchTask.
     */
    public DelayedMainTask(RoomsActivity activity, long periodMs) {
        super(periodMs);
        this.kind = 4;
        this.task = new DispatchTask(10, this, activity);
    }

    /**
     * The fast path reads the shared handler without locking. Only when it is unusable does the
     * method lock, re-read and, if it is still unusable, create and publish a main-looper Handler,
     * so threads racing here end up sharing one stored handler.
     */
    private void postToMainThread() {
        DispatchTask dispatchTask = this.task;
        Looper mainLooper = Looper.getMainLooper();
        Handler fastHandler = MainHandlerHolder.handler;
        // A handler tied to another looper would run the task on the wrong thread, so it is
        // treated like a missing one.
        if (fastHandler == null || fastHandler.getLooper() != mainLooper) {
            fastHandler = null;
        }
        if (fastHandler != null) {
            fastHandler.post(dispatchTask);
            return;
        }
        Handler valid;
        synchronized (MainHandlerHolder.lock) {
            Handler existing = MainHandlerHolder.handler;
            // Re-reads under the lock because another thread may have stored a handler since the
            // unlocked check.
            valid = (existing != null) ? (existing.getLooper() == mainLooper ? existing : null) : null;
            if (valid == null) {
                // Storing the new handler lets later ticks on any thread take the unlocked fast
                // path.
                Handler storedHandler = new Handler(mainLooper);
                MainHandlerHolder.handler = storedHandler;
                valid = storedHandler;
            }
        }
        valid.post(dispatchTask);
    }

    /**
     * Takes the same steps as postToMainThread; kind 1 reaches it instead of postToMainThread.
     */
    private void postToMainThreadFallback() {
        DispatchTask dispatchTask = this.task;
        Looper mainLooper = Looper.getMainLooper();
        Handler fastHandler = MainHandlerHolder.handler;
        if (fastHandler == null || fastHandler.getLooper() != mainLooper) {
            fastHandler = null;
        }
        if (fastHandler != null) {
            fastHandler.post(dispatchTask);
            return;
        }
        Handler valid;
        synchronized (MainHandlerHolder.lock) {
            Handler existing = MainHandlerHolder.handler;
            valid = (existing != null) ? (existing.getLooper() == mainLooper ? existing : null) : null;
            if (valid == null) {
                Handler storedHandler = new Handler(mainLooper);
                MainHandlerHolder.handler = storedHandler;
                valid = storedHandler;
            }
        }
        valid.post(dispatchTask);
    }

    @Override
    public final void onTick() {
        // Every branch ends the same way, posting this.task to a main-looper handler; the kind
        // only decides which copy of that code runs.
        switch (this.kind) {
            case 0:
                postToMainThread();
                return;
            case 1:
                postToMainThreadFallback();
                return;
            // Cases 2 through default repeat the fast-path, lock and create steps inline rather
            // than calling the helpers.
            case 2: {
                DispatchTask dispatchTask = this.task;
                Looper mainLooper = Looper.getMainLooper();
                Handler cached = MainHandlerHolder.handler;
                if (!(cached == null || cached.getLooper() != mainLooper)) {
                    cached.post(dispatchTask);
                    return;
                }
                Handler handler;
                synchronized (MainHandlerHolder.lock) {
                    handler = MainHandlerHolder.handler;
                    // A null or wrong-looper handler is dropped here so the following check
                    // replaces it with a fresh one.
                    if (handler == null || handler.getLooper() != mainLooper) {
                        handler = null;
                    }
                    if (handler == null) {
                        handler = new Handler(mainLooper);
                        MainHandlerHolder.handler = handler;
                    }
                }
                handler.post(dispatchTask);
                return;
            }
            case 3: {
                DispatchTask dispatchTask = this.task;
                Looper mainLooper = Looper.getMainLooper();
                Handler cached = MainHandlerHolder.handler;
                if (!(cached == null || cached.getLooper() != mainLooper)) {
                    cached.post(dispatchTask);
                    return;
                }
                Handler handler;
                synchronized (MainHandlerHolder.lock) {
                    handler = MainHandlerHolder.handler;
                    if (handler == null || handler.getLooper() != mainLooper) {
                        handler = null;
                    }
                    if (handler == null) {
                        handler = new Handler(mainLooper);
                        MainHandlerHolder.handler = handler;
                    }
                }
                handler.post(dispatchTask);
                return;
            }
            case 4: {
                DispatchTask dispatchTask = this.task;
                Looper mainLooper = Looper.getMainLooper();
                Handler cached = MainHandlerHolder.handler;
                if (!(cached == null || cached.getLooper() != mainLooper)) {
                    cached.post(dispatchTask);
                    return;
                }
                Handler handler;
                synchronized (MainHandlerHolder.lock) {
                    handler = MainHandlerHolder.handler;
                    if (handler == null || handler.getLooper() != mainLooper) {
                        handler = null;
                    }
                    if (handler == null) {
                        handler = new Handler(mainLooper);
                        MainHandlerHolder.handler = handler;
                    }
                }
                handler.post(dispatchTask);
                return;
            }
            default: {
                DispatchTask dispatchTask = this.task;
                Looper mainLooper = Looper.getMainLooper();
                Handler cached = MainHandlerHolder.handler;
                if (!(cached == null || cached.getLooper() != mainLooper)) {
                    cached.post(dispatchTask);
                    return;
                }
                Handler handler;
                synchronized (MainHandlerHolder.lock) {
                    handler = MainHandlerHolder.handler;
                    if (handler == null || handler.getLooper() != mainLooper) {
                        handler = null;
                    }
                    if (handler == null) {
                        handler = new Handler(mainLooper);
                        MainHandlerHolder.handler = handler;
                    }
                }
                handler.post(dispatchTask);
                return;
            }
        }
    }
}
