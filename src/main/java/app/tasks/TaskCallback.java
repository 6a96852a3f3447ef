package app.tasks;

/** Told when a task finishes, whether it succeeded or failed. */
public interface TaskCallback {
    void onComplete(TaskResult task);
}
