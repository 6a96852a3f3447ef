/*
 * Holds the state of one ranged download and starts it through a new RangeDownloadJob with the
 * autocomplete handler as client. The range bounds become a Range header on an OkHttp request or
 * an HttpURLConnection, written under the task's own monitor. The coroutine Mutex is exposed
 * separately through getLock. Static accessors read and reset the flags. isDeadlinePassed combines
 * the finished flag with an uptime deadline, and postRetry queues a DispatchRunnable on the client
 * handler.
 */
package app.search;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import app.ui.DispatchRunnable;

import java.net.HttpURLConnection;
import java.util.Locale;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import okhttp3.Request;

public final class DownloadTask {
    public final AutocompleteHandler client;
    public final Context context;
    public final int bufferSize;
    public final long contentLength;
    public final Locale localePrimary;
    public final Locale localeSecondary;
    /**
     * Compared with SystemClock.uptimeMillis; 0 disables the check, which is what clearDeadline
     * sets.
     */
    public long deadline;
    public final boolean resumable;

    public boolean running;
    /**
     * Starts true and is cleared only by deactivate in this class.
     */
    public boolean active;
    /**
     * Once true, isDeadlinePassed reports true whatever the deadline; resetFinished clears it.
     */
    public boolean finished;
    public boolean paused;

    /**
     * Written as bytes=start-end, which HTTP treats as inclusive; for example 0 and 1023 give
     * bytes=0-1023, 1024 bytes.
     */
    public long rangeStart;
    public long rangeEnd;
    public final Mutex lock;

    public DownloadTask(AutocompleteHandler client, Context context, int bufferSize, long contentLength, Locale localePrimary, Locale localeSecondary, long deadline, boolean resumable) {
        this.client = client;
        this.context = context;
        this.bufferSize = bufferSize;
        this.contentLength = contentLength;
        this.localePrimary = localePrimary;
        this.localeSecondary = localeSecondary;
        this.deadline = deadline;
        this.resumable = resumable;
        this.active = true;
        // A coroutine mutex, distinct from the task's own monitor.
        this.lock = MutexKt.Mutex(false);
    }

    public static final int getBufferSize(DownloadTask downloadTask) {
        return downloadTask.bufferSize;
    }

    public static final Context getContext(DownloadTask downloadTask) {
        return downloadTask.context;
    }

    public static final Mutex getLock(DownloadTask downloadTask) {
        return downloadTask.lock;
    }

    public static final boolean isResumable(DownloadTask downloadTask) {
        return downloadTask.resumable;
    }

    public static final boolean isPaused(DownloadTask downloadTask) {
        return downloadTask.paused;
    }

    public static final boolean isActive(DownloadTask downloadTask) {
        return downloadTask.active;
    }

    public static final long getContentLength(DownloadTask downloadTask) {
        return downloadTask.contentLength;
    }

    /**
     * The client is an AutocompleteHandler used as a Handler; the posted runnable gets that
     * handler, the step, the constant 3 and this task.
     */
    public static final void postRetry(DownloadTask downloadTask, int step) {
        Handler handler = downloadTask.client;
        handler.post(new DispatchRunnable(handler, step, 3, downloadTask));
    }

    public static final void setRangeEnd(DownloadTask downloadTask, long rangeEnd) {
        downloadTask.rangeEnd = rangeEnd;
    }

    public static final void resetPaused(DownloadTask downloadTask) {
        downloadTask.paused = false;
    }

    public static final void deactivate(DownloadTask downloadTask) {
        downloadTask.active = false;
    }

    public static final void setRangeStart(DownloadTask downloadTask, long rangeStart) {
        downloadTask.rangeStart = rangeStart;
    }

    public static final void resetFinished(DownloadTask downloadTask) {
        downloadTask.finished = false;
    }

    public static final void clearDeadline(DownloadTask downloadTask) {
        downloadTask.deadline = 0L;
    }

    /**
     * Reads finished and deadline under the task's monitor, the same lock the two header methods
     * take. Example: deadline 5000 with uptime 5001 gives true, with uptime 5000 gives false.
     */
    public static final boolean isDeadlinePassed(DownloadTask downloadTask) {
        boolean passed;
        synchronized (downloadTask) {
            if (!downloadTask.finished) {
                long deadline = downloadTask.deadline;
                // a deadline of 0 means none is set
                if (deadline == 0L || SystemClock.uptimeMillis() <= deadline) {
                    passed = false;
                } else {
                    passed = true;
                }
            } else {
                passed = true;
            }
        }
        return passed;
    }

    /**
     * Synchronized on the task, like isDeadlinePassed and applyRangeHeader.
     */
    public final synchronized void addRangeHeader(Request.Builder request) {
        request.header("Range", "bytes=" + this.rangeStart + "-" + this.rangeEnd);
    }

    public final synchronized void applyRangeHeader(HttpURLConnection connection) {
        connection.setRequestProperty("Range", "bytes=" + this.rangeStart + "-" + this.rangeEnd);
    }

    /** Starts the update: startRangeRequest, under the name the autocomplete handler calls. */
    public final void start() {
        startRangeRequest();
    }

    /**
     * Each call creates and starts a new RangeDownloadJob, so calling it twice starts two jobs
     * over the same task.
     */
    public final void startRangeRequest() {
        new RangeDownloadJob(this, this.client).start();
    }
}
