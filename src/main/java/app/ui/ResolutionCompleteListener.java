/*
 * Completion callback for both an app-level TaskResult and a Google Play services Task. It reads
 * the task result, and on failure either starts the system's resolution flow with requestCode or
 * falls back to the activity's store intent. A BooleanHolder guards both overloads, so only the
 * first completion through that holder acts. showErrors is always true from the only constructor,
 * so the error paths that check it always run.
 */
package app.ui;

import activities.BaseActivity;

import app.flow.AppState;
import app.tasks.TaskCallback;
import app.tasks.TaskHandle;
import app.tasks.TaskResult;
import app.ui2.BooleanHolder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.huawei.hms.common.ResolvableApiException;

public final class ResolutionCompleteListener implements OnCompleteListener, TaskCallback {
    public final BaseActivity activity;
    public final BooleanHolder guard;
    public final boolean showErrors;
    public final int requestCode;

    @Override
    public void onComplete(TaskResult pendingTask) {
        // The guard is set before the result is read, so a success uses it up too and any later
        // completion is ignored.
        if (this.guard.value) {
            return;
        }
        this.guard.value = true;
        try {
            pendingTask.getResult();
        } catch (RuntimeException e) {
            // A failure surfaces as a RuntimeException. Only a cause that is a Huawei
            // ResolvableApiException with status 6 starts a resolution; every other failure is
            // logged and the store intent is opened.
            if (this.showErrors) {
                Object cause = e.getCause();
                ResolvableApiException resolvableApiException = null;
                if (!(cause instanceof ResolvableApiException)) {
                    cause = null;
                }
                ResolvableApiException hMSResolvableApiException = (ResolvableApiException) cause;
                if (hMSResolvableApiException != null) {
                    // Status 6 means the failure can be resolved by the user
                    if (hMSResolvableApiException.getStatusCode() == 6) {
                        resolvableApiException = hMSResolvableApiException;
                    }
                    if (resolvableApiException != null) {
                        try {
                            hMSResolvableApiException.startResolutionForResult(this.activity, this.requestCode);
                            return;
                        } catch (Throwable th) {
                            // If starting the resolution itself throws, the error is logged and
                            // the store intent is the fallback.
                            AppState.logError(th);
                            this.activity.startStoreIntent();
                            return;
                        }
                    }
                }
                AppState.logError(e);
                this.activity.startStoreIntent();
            }
        } catch (Throwable th2) {
            AppState.logError(th2);
            if (!this.showErrors) {
                return;
            }
            this.activity.startStoreIntent();
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        if (this.guard.value) {
            return;
        }
        this.guard.value = true;
        try {
            // getResult(ApiException.class) rethrows a failed task's ApiException as a checked
            // exception, so the ResolvableApiException subtype can be caught on its own before the
            // general handler.
            task.getResult(ApiException.class);
        } catch (com.google.android.gms.common.api.ResolvableApiException e) {
            if (!this.showErrors) {
                return;
            }
            if (e.getStatusCode() == 6) {
                try {
                    e.startResolutionForResult(this.activity, this.requestCode);
                    return;
                } catch (Throwable th) {
                    AppState.logError(th);
                    this.activity.startStoreIntent();
                    return;
                }
            }
            // A resolvable exception with any other status opens the store intent without being
            // logged, unlike the failures caught below.
            this.activity.startStoreIntent();
        } catch (Throwable th2) {
            AppState.logError(th2);
            if (!this.showErrors) {
                return;
            }
            this.activity.startStoreIntent();
        }
    }

    public ResolutionCompleteListener(BooleanHolder booleanHolder, BaseActivity baseActivity, int i) {
        this.guard = booleanHolder;
        this.showErrors = true;
        this.activity = baseActivity;
        this.requestCode = i;
    }
}
