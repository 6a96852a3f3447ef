package result;

/** The outcome of one chain task: its kind (0 success, 1 failure) and its output data. */
public abstract class TaskResult {
    public final int kind;
    public Object outputData;

    protected TaskResult(int kind) {
        this.kind = kind;
    }
}
