/*
 * Lazily creates one shared handler for the main looper. Threads read a volatile field and lock
 * only when the handler is missing or bound to another looper.
 */
package app.camera2;

import android.os.Handler;
import android.os.Looper;

public abstract class MainHandler {
    public static volatile Handler handler;
    public static final Object lock = new Object();

    public static Handler getHandler() {

        Handler localCopy = handler;

        if (localCopy == null || localCopy.getLooper() != Looper.getMainLooper()) {
            synchronized (lock) {
                localCopy = handler;
                // Checked again under the lock, so threads that race past the first check create
                // only one handler.
                if (localCopy == null || localCopy.getLooper() != Looper.getMainLooper()) {
                    MainHandler.handler = localCopy = new Handler(Looper.getMainLooper());
                }
            }
        }

        return localCopy;
    }
}
