package app.workers;

import java.util.ArrayDeque;

import app.ui5.DispatchRunnable;

/**
 * A queue of tasks run one after another on a WorkerPool. A batch (DispatchRunnable 9) runs
 * tasks until the queue is empty, and gives its thread up after 16 when other batches wait.
 */
public final class Worker {
    public final WorkerPool executor;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean running;

    public Worker(WorkerPool executor) {
        this.executor = executor;
    }

    public final void execute(Runnable task) {
        synchronized (queue) {
            if (running) {
                queue.add(task);
                return;
            }
            running = true;
        }
        executor.schedule(this, new DispatchRunnable(9, this, task));
    }

    /** The next task, or null once the queue is empty, which ends the running batch. */
    public final Runnable poll() {
        synchronized (queue) {
            Runnable next = queue.poll();
            if (next == null) {
                running = false;
            }
            return next;
        }
    }
}
