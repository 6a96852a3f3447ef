package app.crash;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * An upload went through: the caller's task gets its result.
 */
public final class UploadSuccessListener implements OnSuccessListener {
    public final TaskCompletionSource future;

    public UploadSuccessListener(TaskCompletionSource future) {
        this.future = future;
    }

    @Override
    public void onSuccess(Object result) {
        future.trySetResult(result);
    }
}
