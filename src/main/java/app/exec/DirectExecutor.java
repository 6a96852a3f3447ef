/*
 * Runs each command at once on the calling thread, so execute returns only after the command
 * finishes and its exceptions reach the caller.
 */
package app.exec;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int priority;

    public DirectExecutor(int priority) {
        this.priority = priority;
    }

    @Override
    public final void execute(Runnable command) {
        int priority = this.priority;
        command.run();
    }
}
