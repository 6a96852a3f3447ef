package app.callback;

import com.huawei.agconnect.common.api.Logger;

import taskimpl.UploadTask;

/**
 * Reports the outcome of a crash upload: a failure is logged, and the stored event stays for a
 * later upload.
 */
public final class UploadCallback implements UploadTask.Listener {
    public final Object holder;
    public final int kind;

    public UploadCallback(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onComplete(UploadTask task) {
        if (!task.isSuccessful()) {
            Exception e = task.getException();
            Logger.w("AGConnectCrash", "upload failed: " + (e == null ? "unknown" : e.getMessage()));
        }
    }
}
