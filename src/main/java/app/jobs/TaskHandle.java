package app.jobs;

import app.worker.BlockingWorker;

/** The handle of a blocking task: the worker that MultiTaskRunnable's kind 3 cancels. */
public final class TaskHandle {
    public final BlockingWorker task;

    public TaskHandle(BlockingWorker task) {
        this.task = task;
    }
}
