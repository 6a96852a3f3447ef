/*
 * Runs one of three background jobs, picked by the constructor that built the thread. The
 * DelayedTimerTask job opens the task's writer and writes pending records while running stays
 * true. It then logs its end, closes the writer and clears running. The File job sizes the tile
 * cache from directories two levels down, trims it when over the limit, or wipes it when sizing
 * fails. The BaseUpdateService job clears the update directory and stops the service if it is an
 * UpdateService.
 */
package app.log;

import android.util.Log;

import app.UpdateService;

import java.io.File;
import java.util.ArrayList;

import update.BaseUpdateService;

public final class LogWriterThread extends Thread {
    /**
     * 0 for the log writer, 1 for the tile cache size pass, 2 for the update cleaner; it is set
     * only by the constructors.
     */
    public final int kind;
    public final Object payload;

    public LogWriterThread(BaseUpdateService baseUpdateService) {
        super("update-cleaner");
        kind = 2;
        this.payload = baseUpdateService;
    }

    public LogWriterThread(DelayedTimerTask delayedTimerTask) {
        super();
        kind = 0;
        this.payload = delayedTimerTask;
    }

    public LogWriterThread(File file) {
        super("tile-writer-calc");
        kind = 1;
        this.payload = file;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int i2 = 0;
        switch (kind) {
            case 0:
                DelayedTimerTask task = (DelayedTimerTask) this.payload;
                // The writer is opened under the shared DelayedTimerTask lock so it does not race
                // other code holding that lock.
                synchronized (DelayedTimerTask.lock) {
                    ((DelayedTimerTask) this.payload).writer.open(task.logDir, task.logName, task.maxFileSize, task.maxFileCount);
                }
                // A normal return from writePending loops again; any caught throwable logs a
                // reason and leaves the loop, and InterruptedException keeps the first message.
                while (task.running) {
                    String message = "PrintWoker InterruptedException";
                    try {
                        DelayedTimerTask.writePending((DelayedTimerTask) this.payload, task);
                        continue;
                    } catch (InterruptedException e3) {
                    } catch (Exception e4) {
                        message = "PrintWoker IllegalMonitorStateException";
                    } catch (Error e5) {
                        message = "PrintWoker Error";
                    }
                    Log.i("LogWriteManager", message);
                    break;
                }
                Log.i("LogWriteManager", "PrintWoker end.");
                // The end message goes to logcat and to the task's own printer before the printer
                // is closed; running is cleared in every case.
                LogPrinter printer = ((DelayedTimerTask) this.payload).writer;
                if (printer != null) {
                    LogRecord logRecord = new LogRecord();
                    logRecord.level = "I";
                    logRecord.tag = "LogWriteManager";
                    logRecord.message = "PrintWoker end.";
                    logRecord.category = "log";
                    logRecord.throwable = null;
                    printer.write(logRecord);
                    ((DelayedTimerTask) this.payload).writer.close();
                }
                ((DelayedTimerTask) this.payload).running = false;
                return;
            case 1:
                // -1 means the cache size has not been computed yet.
                if (app.cache.TileCacheManager.currentSize == -1L) {
                    File file = (File) this.payload;
                    File[] listFiles;
                    // If listing the root throws, currentSize stays at -1 and the job returns.
                    try {
                        listFiles = file.listFiles();
                    } catch (Throwable th) {
                        return;
                    }
                    if (listFiles != null) {
                        ArrayList arrayList = new ArrayList();
                        // Collects only directories at the second level below the root;
                        // first-level entries that cannot be listed or list as null are skipped.
                        for (File file2 : listFiles) {
                            if (file2 != null && file2.isDirectory()) {
                                File[] listFiles2;
                                try {
                                    listFiles2 = file2.listFiles();
                                    if (listFiles2 == null) {
                                        continue;
                                    }
                                } catch (Throwable th2) {
                                    continue;
                                }
                                for (File file3 : listFiles2) {
                                    if (file3 != null && file3.isDirectory()) {
                                        arrayList.add(file3);
                                    }
                                }
                            }
                        }
                        if (!arrayList.isEmpty()) {
                            app.size.SizeAccumulator counter = new app.size.SizeAccumulator();
                            // The scan thread and computeSizeTask share the same list and
                            // SizeAccumulator; the total is read under the counter's lock after
                            // join.
                            app.tiles.TileWriterCalcThread scanThread = new app.tiles.TileWriterCalcThread(arrayList, counter);
                            scanThread.start();
                            // z, meaning failure, stays true if the scan thread ran out of memory;
                            // otherwise it takes computeFailed, so the size is used only when both
                            // succeed.
                            boolean z = true;
                            boolean computeFailed = true;
                            try {
                                app.cache.TileCacheManager.computeSizeTask(arrayList, counter);
                                computeFailed = false;
                            } catch (OutOfMemoryError e6) {
                            }
                            while (true) {
                                try {
                                    // join is retried until it returns normally.
                                    scanThread.join();
                                } catch (Throwable th4) {
                                    continue;
                                }
                                if (!scanThread.outOfMemory) {
                                    z = computeFailed;
                                }
                                if (!z) {
                                    try {
                                        long size;
                                        synchronized (counter) {
                                            size = counter.total;
                                        }
                                        app.cache.TileCacheManager.currentSize = size;
                                        // Trims only when the computed total is above maxSize; an
                                        // OutOfMemoryError here falls through to clearing the
                                        // directory.
                                        if (size > app.cache.TileCacheManager.maxSize) {
                                            app.cache.TileCacheManager.trimToSize(file, size);
                                        }
                                        return;
                                    } catch (OutOfMemoryError e7) {
                                    }
                                }
                                // Size could not be computed: clear the whole cache directory.
                                try {
                                    if (file.isDirectory()) {
                                        String[] list = file.list();
                                        if (list != null) {
                                            int length = list.length;
                                            // Deletion stops at the first child that fails to
                                            // delete; currentSize is still set to 0 afterward.
                                            for (; i2 < length; i2++) {
                                                if (!app.cache.TileCacheManager.deleteRecursively(new File(file, list[i2]))) {
                                                    break;
                                                }
                                            }
                                        }
                                    } else if (!file.delete() && !file.delete()) {
                                        file.exists();
                                    }
                                } catch (Throwable th3) {
                                }
                                app.cache.TileCacheManager.currentSize = 0L;
                                return;
                            }
                        }
                    }
                    // Reached when the root lists as null or holds no second-level directories,
                    // recording an empty cache.
                    app.cache.TileCacheManager.currentSize = 0L;
                }
                return;
            default:
                BaseUpdateService service = (BaseUpdateService) this.payload ;
                // The update directory is cleared first; only an UpdateService then stops itself.
                app.update.CommonUtils.clearDirectory(service.getUpdateDir());
                if (service instanceof UpdateService) {
                    service.stopSelf();
                    return;
                }
                break;
        }
    }
}
