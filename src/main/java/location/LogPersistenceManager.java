/*
 * Starts one background looper thread and a Handler bound to it; the started flag makes later
 * start2 calls do nothing.
 */
package location;

import android.os.Handler;

public final class LogPersistenceManager {

    public static final Object LOCK = new Object();

    public static volatile LogPersistenceManager instance;

    public boolean started;

    public ServiceLooperThread thread;

    public Handler handler;

    public final void start2() {
        if (started) {
            return;
        } else {
            started = true;
            thread = new ServiceLooperThread(0, "LogPersistenceManagerThread", this);
            thread.start();
            // HandlerThread.getLooper returns null until the thread is started, so start must come
            // first.
            handler = new Handler(thread.getLooper());
            return;
        }
    }
}
