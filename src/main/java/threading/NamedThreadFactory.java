/*
 * Makes threads that all share one fixed name and one daemon setting. Each thread is returned
 * unstarted.
 */
package threading;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final String name;

    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, this.name);
        // The daemon flag must be set before the thread starts, which is the caller's job.
        thread.setDaemon(this.daemon);
        return thread;
    }
}
