/*
 * Handles uncaught exceptions by building a crash event, writing it to storage and submitting an
 * upload task, which it waits on for at most one second. It then passes the exception to a
 * previously recorded handler and to a fallback handler, or kills the process when there is no
 * fallback. `recordException` fills `eventBody`, and `reportEvent` reads it, so reporting runs
 * only after recording returns true. Static flags keep recording and each chained handler from
 * being entered again while a crash is being handled.
 */
package crash;

import android.content.Context;
import android.os.Process;

import app.crash.CrashEventWriter;
import app.crash2.LogFileHolder;
import app.crash2.LogFileWriter;
import app.crash2.UserMetadataWriter;

import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.crash.internal.bean.DeviceInfo;
import com.huawei.agconnect.crash.internal.bean.Event;
import com.huawei.agconnect.crash.internal.bean.EventBody;
import com.huawei.agconnect.crash.internal.bean.HeaderInfo;
import com.huawei.agconnect.crash.internal.bean.StackInfo;
import com.huawei.agconnect.crash.internal.bean.ThreadInfo;

import storage.DbCopy;

import tasks.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance = null;
    /**
     * Called last; if it is null the process is killed instead.
     */
    public Thread.UncaughtExceptionHandler fallbackHandler;
    /**
     * Set by `LastHandlerRestorer` while it holds this object's lock.
     */
    public Thread.UncaughtExceptionHandler lastCrashHandler;
    public Context context;
    /**
     * Built by `recordException` and consumed by `reportEvent`; it holds the event of the latest
     * recorded crash.
     */
    public EventBody eventBody;
    public static final AtomicBoolean handlingException = new AtomicBoolean(false);
    public static final AtomicBoolean lastHandlerFlag = new AtomicBoolean(false);
    public static final AtomicBoolean defaultHandlerFlag = new AtomicBoolean(false);

    /**
     * Returns true only when an event body was built. It returns false when collection is off,
     * when a crash is already being handled, or when the throwable or context is null. The
     * handling flag is set before the null checks, so those false returns also block later
     * recording.
     */
    public final boolean recordException(Thread thread, Throwable th) {
        if (!CrashSettings.instance.isCrashCollectionEnabled()) {
            Logger.i("AGConnectCrashHandler", "the collection status is off");
            return false;
        }
        if (handlingException.get()) {
            Logger.e("AGConnectCrashHandler", "is handling exception");
            return false;
        }
        handlingException.set(true);
        Logger.e("AGConnectCrashHandler", "exception catch:'" + th + "' from thread " + thread.getName());
        if (th == null || context == null) {
            return false;
        }
        DeviceInfo build = new DeviceInfo.Builder(context).build();
        Event.Builder builder = new Event.Builder(context);
        builder.level(0);
        builder.device(build);
        builder.now();
        builder.summary(th);
        StackInfo.Builder builder2 = new StackInfo.Builder(th, false);
        // Adds the top throwable's stack with the flag false, then each cause's stack with the
        // flag true. For example, A caused by B adds two stacks.
        while (true) {
            builder.addStack(builder2.build());
            Throwable cause = th.getCause();
            if (cause == null) {
                break;
            }
            builder2 = new StackInfo.Builder(cause, true);
            th = cause;
        }
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            // Threads with an empty stack trace are left out of the event.
            if (entry.getValue().length > 0) {
                builder.addThread(new ThreadInfo.Builder(entry.getKey()).build());
            }
        }
        UserMetadataWriter userMetadataWriter = UserMetadataWriter.instance;
        builder.userId(userMetadataWriter.userId);
        builder.statusInfoList(userMetadataWriter.statusInfos());
        LogFileHolder logFileHolder = LogFileHolder.instance;
        ArrayList logs;
        // Draining under the holder's lock hands the buffered logs over in one step; with no
        // writer the event gets a null log list.
        synchronized (logFileHolder) {
            LogFileWriter logFileWriter = logFileHolder.file;
            if (logFileWriter == null) {
                logs = null;
            } else {
                logs = logFileWriter.drainLogs();
            }
        }
        builder.logInfoList(logs);
        Event build2 = builder.build();
        HeaderInfo build3 = new HeaderInfo.Builder(context).build();
        eventBody = new EventBody();
        eventBody.setEvent(build2);
        eventBody.setHeader(build3);
        return true;
    }

    /**
     * Writes the event to a file in the ".AGConnectCrash" directory, then submits a `ReportTask`
     * for it. It blocks for at most one second on the latch given to that task. A timeout or
     * interruption is only logged, so the crash path goes on.
     */
    public final void reportEvent() {
        File file = CrashStorageRegistry.storage.writeEvent(eventBody, DbCopy.dirFor(context, ".AGConnectCrash"));
        CrashEventWriter crashEventWriter = new CrashEventWriter();
        crashEventWriter.setEventBody(eventBody);
        CountDownLatch countDownLatch = new CountDownLatch(1);
        TaskExecutor.submit(new ReportTask(this, crashEventWriter, file, countDownLatch));
        try {
            if (!countDownLatch.await(1L, TimeUnit.SECONDS)) {
                Logger.e("AGConnectCrashHandler", "await failed");
            }
        } catch (InterruptedException e) {
            Logger.e("AGConnectCrashHandler", e.getMessage());
        }
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        try {
            if (recordException(thread, th)) {
                reportEvent();
            }
            if (lastCrashHandler != null && !lastHandlerFlag.get()) {
                lastHandlerFlag.set(true);
                Logger.d("AGConnectCrashHandler", "set last handler handing flag as TRUE");
                lastCrashHandler.uncaughtException(thread, th);
            }
        } catch (Throwable unused) {
            Logger.e("AGConnectCrashHandler", "An Exception happen when handler uncaught exception");
        }
        Logger.d("AGConnectCrashHandler", "onHandlerException has done");
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = fallbackHandler;
        if (uncaughtExceptionHandler != null) {
            if (!defaultHandlerFlag.get()) {
                defaultHandlerFlag.set(true);
                uncaughtExceptionHandler.uncaughtException(thread, th);
            }
        } else {
            Process.killProcess(Process.myPid());
        }
    }
}
