package app.log;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The log write manager: records queued from any thread are written by one LogWriterThread to
 * the rolling file set up by start().
 */
public final class DelayedTimerTask {
    public static final Object lock = new Object();
    public static final DelayedTimerTask instance = new DelayedTimerTask();
    public final LinkedBlockingQueue<LogRecord> queue = new LinkedBlockingQueue<>();
    public final LogPrinter writer = new LogPrinter();
    public String logDir;
    public String logName;
    public long maxFileSize;
    public int maxFileCount;
    public volatile boolean running;

    /** Starts the writer thread once, for files named logName in logDir. */
    public synchronized void start(String logDir, String logName, long maxFileSize, int maxFileCount) {
        if (running) {
            return;
        }
        this.logDir = logDir;
        this.logName = logName;
        this.maxFileSize = maxFileSize;
        this.maxFileCount = maxFileCount;
        running = true;
        new LogWriterThread(this).start();
    }

    /** Waits for the next queued record and writes it. */
    public static void writePending(DelayedTimerTask manager, DelayedTimerTask task) throws InterruptedException {
        LogRecord record = task.queue.take();
        synchronized (lock) {
            manager.writer.write(record);
        }
    }
}
