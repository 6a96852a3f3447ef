package app.crash;

import android.content.Context;

import java.io.File;

import taskimpl.UploadTask;

/**
 * Creates the upload of a stored crash event. The crash collection backend (AppGallery Connect)
 * is not part of this build, so every upload fails at once and the stored file stays for later.
 */
public final class RequestFactory {
    public static final RequestFactory instance = new RequestFactory();

    private RequestFactory() {
    }

    public UploadTask create(Context context, CrashEventWriter request, File file) {
        UploadTask task = new UploadTask();
        task.complete(false, new IllegalStateException("crash collection backend not available"));
        return task;
    }
}
