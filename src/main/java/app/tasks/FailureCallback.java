package app.tasks;

/** Told when a task fails. */
public interface FailureCallback {
    void onFailure(Exception exception);
}
