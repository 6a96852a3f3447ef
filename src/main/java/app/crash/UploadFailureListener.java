package app.crash;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.huawei.agconnect.common.api.Logger;

/**
 * An upload to one region failed: the next region's collector is tried, and once none is left the
 * caller's task fails with the last error.
 */
public final class UploadFailureListener implements OnFailureListener {
    public final CrashUploader uploader;
    public final TaskCompletionSource future;
    public final int regionIndex;
    public final String baseUrl;
    public final Context context;
    public final CrashEventWriter event;

    public UploadFailureListener(CrashUploader uploader, TaskCompletionSource future, int regionIndex, String baseUrl,
                                 Context context, CrashEventWriter event) {
        this.uploader = uploader;
        this.future = future;
        this.regionIndex = regionIndex;
        this.baseUrl = baseUrl;
        this.context = context;
        this.event = event;
    }

    @Override
    public void onFailure(Exception e) {
        Logger.w("CrashBackend", "upload to " + baseUrl + " failed: " + e.getMessage());
        int next = regionIndex + 1;
        if (next < uploader.regionUrls.size()) {
            uploader.upload(next, context, event, future);
        } else {
            future.trySetException(e);
        }
    }
}
