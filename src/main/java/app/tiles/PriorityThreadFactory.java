package app.tiles;

import java.util.concurrent.ThreadFactory;

/** A ThreadFactory that creates normal-priority threads, named when a name is given. */
public final class PriorityThreadFactory implements ThreadFactory {
    public final String threadName;

    public PriorityThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public Thread newThread(Runnable r) {
        // A null name falls back to the default Thread naming.
        Thread t = threadName == null ? new Thread(r) : new Thread(r, threadName);
        // Set explicitly because a new Thread inherits its creator's priority.
        t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }
}
