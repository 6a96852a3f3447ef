/*
 * Runs one crash report on a worker thread, choosing the path by kind. Kind 0 builds a lighter
 * report into the shared CrashContext body, writes it under ".AGCCrashNonFatal" and prunes extra
 * files. Any other kind builds a full report with thread dumps under ".AGConnectCrash". It then
 * hands the written file to an upload request whose callback runs on a shared executor.
 */
package app.crash2;

import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.crash.internal.bean.EventBody;

import java.io.File;

import storage.DbCopy;
import java.util.List;

public final class CrashReportTask implements Runnable {
    public final Throwable throwable;
    /**
     * 0 selects the non-fatal path; every other value takes the default full-report path.
     */
    public final int kind;

    public CrashReportTask(Throwable t, int kind) {
        this.kind = kind;
        this.throwable = t;
    }

    @Override
    public final void run() {
        crash.CrashStoreImpl storage = crash.CrashStorageRegistry.storage;
        int error = kind;
        Throwable throwable = this.throwable;

        switch (error) {
            case 0:
                CrashContext factory = CrashContext.INSTANCE;
                // A fresh body replaces the shared one on each run, so
                // CrashContext.INSTANCE.eventBody holds the latest non-fatal report.
                factory.eventBody = new EventBody();
                EventBody eventBody = factory.eventBody;
                CrashEventBuilder.fillEventBody(throwable, factory.context, eventBody, false);
                storage.writeEvent(factory.eventBody, DbCopy.dirFor(factory.context, ".AGCCrashNonFatal"));
                List filesList = storage.listEventFiles(true, DbCopy.dirFor(factory.context, ".AGCCrashNonFatal"));
                // Keep only the newest ten non-fatal reports.
                if (filesList.size() > 10) {
                    // With 13 files, the first three entries in list order are deleted; a failed
                    // delete is only logged, and the loop goes on.
                    for (int i=0;i<filesList.size() - 10;i++) {
                        if (!((File) filesList.get(i)).delete()) {
                            Logger.e("AGCCrashNonFatal", "delete file failed");
                        }
                    }
                }
                break;

            default:
                AppContextHolder holder = AppContextHolder.instance;
                EventBody body = new EventBody();
                CrashEventBuilder.fillEventBody(throwable, holder.context, body, true);
                // The file returned by writeEvent is the one passed to the upload request built
                // below.
                File logFile = storage.writeEvent(body, DbCopy.dirFor(holder.context, ".AGConnectCrash"));
                app.crash.CrashEventWriter writer = new app.crash.CrashEventWriter();
                writer.setEventBody(body);
                app.crash.RequestFactory.instance.create(holder.context, writer, logFile)
                        .addListener(tasks.ExecutorConstants.instance.executor, new app.callback.UploadCallback(holder, 3));
                return;
        }
    }
}
