package app.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * A task of a location service: it is settled once, with a result or an exception, and each
 * callback added hears of it (at once when added later). getResult throws the failure, wrapped.
 */
public final class TaskHandle implements TaskResult {
    private final List<TaskCallback> callbacks = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public void setResult(Object result) {
        settle(result, null);
    }

    public void setException(Exception exception) {
        settle(null, exception);
    }

    private void settle(Object result, Exception exception) {
        List<TaskCallback> pending;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            pending = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (TaskCallback callback : pending) {
            callback.onComplete(this);
        }
    }

    public TaskHandle addListener(TaskCallback callback) {
        synchronized (this) {
            if (!complete) {
                callbacks.add(callback);
                return this;
            }
        }
        callback.onComplete(this);
        return this;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized Object getResult() {
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }
}
