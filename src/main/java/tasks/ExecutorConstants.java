package tasks;

/** The shared executor of the crash upload callbacks. */
public final class ExecutorConstants {
    public static final ExecutorConstants instance = new ExecutorConstants();
    public final CallbackExecutor executor = new CallbackExecutor();

    private ExecutorConstants() {
    }
}
