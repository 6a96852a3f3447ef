package app.workers;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The threads that workers run their batches on. */
public final class WorkerPool {
    public final ThreadPoolExecutor threads;

    public WorkerPool(int size) {
        threads = new ThreadPoolExecutor(size, size, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        threads.allowCoreThreadTimeOut(true);
    }

    /** True when no other batch waits for a thread, so a worker may go on with its own. */
    public final boolean isIdle() {
        return threads.getQueue().isEmpty();
    }

    public final void schedule(Worker worker, Runnable batch) {
        threads.execute(batch);
    }
}
