/*
 * Connects a Task to a coroutine continuation. When the task completes with an exception, the
 * continuation resumes with a failure carrying it. A canceled task with no exception cancels the
 * continuation, and any other task resumes it with the task's result.
 */
package async.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class TaskCompletionListener implements OnCompleteListener {
    public final CancellableContinuation continuation;

    public TaskCompletionListener(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        // The exception is checked first, so a task reporting an exception always resumes with
        // failure, whatever its canceled state.
        if (exception == null) {
            if (task.isCanceled()) {
                this.continuation.cancel(null);
            } else {
                CancellableContinuation cont = this.continuation;
                cont.resumeWith(task.getResult());
            }
        } else {
            CancellableContinuation cont = this.continuation;
            cont.resumeWith(ResultKt.createFailure(exception));
        }
    }
}
