package app.taskimpl;

/**
 * A task's listener, one of app.tasks' callbacks. It is read and cleared under lock, so a
 * listener removed while its task finishes is not called.
 */
public final class TaskHolder {
    public final Object lock = new Object();
    public Object callback;

    public TaskHolder(Object callback) {
        this.callback = callback;
    }
}
