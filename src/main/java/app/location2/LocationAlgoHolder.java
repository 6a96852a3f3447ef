/*
 * Binds each holder to the process-wide VDR location algorithm wrapper and log persistence
 * manager, creating each shared instance on first construction and reusing it afterwards. Every
 * construction overwrites the static algoWrapper, while locator keeps the manager per instance.
 */
package app.location2;

import android.content.Context;

import com.huawei.riemann.gnsslocation.core.VdrLocationAlgoWrapper;

import location.LogPersistenceManager;
import location.ProcessorConstants;

public final class LocationAlgoHolder {
    public static VdrLocationAlgoWrapper algoWrapper;
    public final LogPersistenceManager locator;
    /**
     * Volatile, so a change made on one thread is seen by others without locking.
     */
    public volatile boolean running;
    public int retryCount;
    public int errorCount;

    public LocationAlgoHolder(Context context, String object) {
        running = false;
        retryCount = 0;
        errorCount = 0;
        // Both shared instances are created lazily with double-checked locking
        if (VdrLocationAlgoWrapper.a == null) {
            Object obj = VdrLocationAlgoWrapper.b;
            synchronized (obj) {
                if (VdrLocationAlgoWrapper.a == null) {
                    VdrLocationAlgoWrapper.a = new VdrLocationAlgoWrapper(context, object);
                }
            }
        }
        algoWrapper = VdrLocationAlgoWrapper.a;
        if (LogPersistenceManager.instance == null) {
            Object lock = LogPersistenceManager.LOCK;
            synchronized (lock) {
                if (LogPersistenceManager.instance == null) {
                    LogPersistenceManager manager = new LogPersistenceManager();
                    // The flag is cleared and start2 runs before the manager is stored in
                    // instance, so it is published only after starting.
                    manager.started = false;
                    int kind = ProcessorConstants.KIND;
                    manager.start2();
                    LogPersistenceManager.instance = manager;
                }
            }
        }
        locator = LogPersistenceManager.instance;
    }
}
