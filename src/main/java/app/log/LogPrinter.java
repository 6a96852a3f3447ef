/*
 * open sets the target and limits and opens name.log for appending; write adds one timestamped
 * line and rolls the files once the current one is too big; close stops writing. The three are
 * synchronized around the shared writer and opened flag, which also keeps the SimpleDateFormat on
 * one thread at a time.
 */
package app.log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes log records as lines to a file that rolls over at maxFileSize: name.log becomes
 * name.1.log and so on, keeping at most maxFileCount files.
 */
public final class LogPrinter {
    public final LogFile file = new LogFile();
    private long maxFileSize;
    private int maxFileCount;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);

    public synchronized void open(String dir, String name, long maxFileSize, int maxFileCount) {
        file.directory = dir;
        file.fileName = name;
        this.maxFileSize = maxFileSize;
        // At least one file is kept, so a count of 0 or less works as 1.
        this.maxFileCount = Math.max(1, maxFileCount);
        try {
            new File(dir).mkdirs();
            file.writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(current(), true), StandardCharsets.UTF_8));
            file.opened = true;
        } catch (IOException e) {
            // A failed open leaves opened false, and write then drops every record until an open
            // succeeds.
            file.opened = false;
        }
    }

    private File current() {
        return new File(file.directory, file.fileName + ".log");
    }

    public synchronized void write(LogRecord record) {
        if (!file.opened) {
            return;
        }
        try {
            file.writer.write(format.format(new Date()) + " " + record.level + "/" + record.tag + ": " + record.message);
            if (record.throwable != null) {
                file.writer.write(" " + record.throwable);
            }
            file.writer.newLine();
            // Flushing each line lets current().length() see the bytes just written. A file goes
            // past maxFileSize by at most one line before it rolls, and a size of 0 or less never
            // rolls.
            file.writer.flush();
            if (maxFileSize > 0 && current().length() > maxFileSize) {
                roll();
            }
        } catch (IOException e) {
            file.opened = false;
        }
    }

    private void roll() throws IOException {
        file.writer.close();
        // With maxFileCount 3, name.1.log moves to name.2.log, replacing it, then name.log moves
        // to name.1.log, and a new name.log is opened.
        for (int i = maxFileCount - 1; i >= 1; i--) {
            File from = i == 1 ? current() : new File(file.directory, file.fileName + "." + (i - 1) + ".log");
            File to = new File(file.directory, file.fileName + "." + i + ".log");
            if (from.exists()) {
                to.delete();
                from.renameTo(to);
            }
        }
        // With one file the loop does nothing, so the full file is deleted and writing starts
        // again in an empty file.
        if (maxFileCount == 1) {
            current().delete();
        }
        file.writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(current(), true), StandardCharsets.UTF_8));
    }

    public synchronized void close() {
        if (file.writer != null) {
            try {
                file.writer.close();
            } catch (IOException ignored) {
            }
        }
        file.opened = false;
    }
}
