package app.tasks;

/** An action that waits to be run: DispatchTask2 runs it for an UploadCallback. */
public interface PendingAction {
    void execute();
}
