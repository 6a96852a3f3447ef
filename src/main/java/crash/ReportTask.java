/*
 * Callable submitted by `CrashHandler.reportEvent`. It builds an upload task from the handler's
 * context, the event writer and the written event file. It then registers a listener on the
 * callback executor that wraps this task object, which also carries the latch the handler waits
 * on.
 */
package crash;

import app.crash.CrashEventWriter;
import app.crash.RequestFactory;

import tasks.CallbackExecutor;
import tasks.ExecutorConstants;

import taskimpl.UploadTask;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class ReportTask implements Callable {
    public final CountDownLatch latch;
    public final CrashEventWriter request;
    public final File file;
    public final CrashHandler handler;

    public ReportTask(CrashHandler crashHandler, CrashEventWriter crashEventWriter, File file, CountDownLatch countDownLatch) {
        this.handler = crashHandler;
        this.request = crashEventWriter;
        this.file = file;
        this.latch = countDownLatch;
    }

    @Override
    public final Object call() {
        UploadTask uploadTask = RequestFactory.instance.create(handler.context, request, file);
        CallbackExecutor executor = ExecutorConstants.instance.executor;
        ChecksumResult result = new ChecksumResult(0, 0);
        result.payload = this;
        uploadTask.addListener(executor, result);
        return null;
    }
}
