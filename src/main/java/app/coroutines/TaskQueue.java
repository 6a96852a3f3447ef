package app.coroutines;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.requests.Request;

/** Runs its tasks and requests one at a time, in the order they are handed in. */
public final class TaskQueue {
    public final Executor executor;

    public TaskQueue() {
        this(Executors.newSingleThreadExecutor());
    }

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    public final void dispatch(Task task) {
        executor.execute(task);
    }

    public final void dispatchRequest(Request request) {
        executor.execute(request);
    }
}
