package app.tasks;

/** The outcome of a finished task: its result, or the exception it failed with. */
public interface TaskResult {
    Object getResult();

    Exception getException();
}
