/*
 * Holds the one-time outcome of a crash upload together with the listeners waiting for it, each
 * paired with the executor it must run on. complete records the result under the object's lock and
 * then dispatches the queued listeners outside that lock. addListener queues a listener while the
 * task is unsettled and dispatches it directly once the task is settled.
 */
package taskimpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The outcome of one crash upload: complete() settles it once, and each listener runs on its
 * executor when it is settled (at once when added later).
 */
public final class UploadTask {
    public interface Listener {
        void onComplete(UploadTask task);
    }

    /**
     * Each entry is a pair {executor, listener} that dispatch unpacks.
     */
    private final List<Object[]> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;
    private Exception exception;

    public void complete(boolean successful, Exception exception) {
        List<Object[]> pending;
        synchronized (this) {
            // Later calls are ignored, so the first outcome recorded wins.
            if (complete) {
                return;
            }
            complete = true;
            this.successful = successful;
            this.exception = exception;
            // The listeners are copied and cleared inside the lock and run outside it, so no
            // listener runs while the lock is held and none is dispatched twice.
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] entry : pending) {
            dispatch((Executor) entry[0], (Listener) entry[1]);
        }
    }

    public UploadTask addListener(Executor executor, Listener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(new Object[]{executor, listener});
                return this;
            }
        }
        // The task is already settled here, so the listener is dispatched at once, outside the
        // lock.
        dispatch(executor, listener);
        return this;
    }

    private void dispatch(Executor executor, Listener listener) {
        executor.execute(() -> listener.onComplete(this));
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return successful;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
