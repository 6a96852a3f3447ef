package app.crash;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.Collections;

import taskimpl.UploadTask;

/**
 * Creates the upload of a stored crash event, through CrashUploader to the crash collection
 * address: the setting crash.server (a URL, such as http://127.0.0.1:8070/ for a collector on this
 * machine) sets CrashUploader's regionUrls, which are empty until then, and without one the upload
 * fails at once and the stored file stays.
 */
public final class RequestFactory {
    public static final RequestFactory instance = new RequestFactory();

    private RequestFactory() {
    }

    public UploadTask create(Context context, CrashEventWriter request, File file) {
        UploadTask task = new UploadTask();
        CrashUploader uploader = CrashUploader.INSTANCE;
        String server = System.getProperty("crash.server");
        if (server != null && !server.isEmpty()) {
            uploader.regionUrls = Collections.singletonList(server);
        }
        if (uploader.regionUrls.isEmpty()) {
            task.complete(false, new IllegalStateException("no crash collection address"));
            return task;
        }
        uploader.upload(0, context, request, new TaskCompletionSource()).addOnCompleteListener(
                CrashUploader.uploadExecutor, done -> task.complete(done.isSuccessful(), done.getException()));
        return task;
    }
}
