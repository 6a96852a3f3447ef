/*
 * Static logging helpers send each message to a shared store held by LogWriterHolder. Depending on
 * the method, they also send it to MathUtils, to LogFile or to a delayed queue. writeLines turns a
 * LogLines list into a pipe-separated record, logs it at level 6, then writes a timestamped UTF-8
 * copy to a file.
 */
package app.logging;

import android.os.Process;

import app.log.DelayedTimerTask;
import app.log.LogConfig;
import app.log.LogRecord;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import util.MathUtils;

public abstract class Logger2 {
    public static final LogWriterHolder writer = new LogWriterHolder();

    public static void init() {
    }

    /**
     * Builds the joined text twice: once without a timestamp for the store, and once prefixed with
     * the current time for the file.
     */
    public static void writeLines(LogLines logLines) {
        List entries = logLines.lines;
        StringBuffer lineSb = new StringBuffer();
        if(entries == null || entries.isEmpty()) {
            // A null or empty list still yields a record, here just a bare separator and a line
            // end.
            lineSb.append("|\r\n");
        }
        else {
            // The last entry is not written; it only ends the line.
            for(int i = 0; i < entries.size(); ++i) {
                // For entries a, b and c this yields |a|b followed by CRLF.
                if(i != entries.size() - 1) {
                    lineSb.append("|");
                    lineSb.append((String)entries.get(i));
                }
                else {
                    lineSb.append("\r\n");
                }
            }
        }
        String line = lineSb.toString();
        Logger2.writer.logger.log(6, "ActivityRecognitionClientImpl", line);
        List lines = logLines.lines;
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        byte[] bytes = new byte[0];
        try {
            if(lines != null && !lines.isEmpty()) {
                StringBuffer sb = new StringBuffer(timestamp);

                for(int i = 0; i < lines.size(); ++i) {
                    if(i != lines.size() - 1) {
                        sb.append('|');
                        sb.append((String)lines.get(i));
                    }
                    else {
                        sb.append('\r');
                        sb.append('\n');
                    }
                }

                timestamp = sb.toString();
            }
            else {
                // With no entries, the file line becomes the timestamp plus a fixed tag field.
                timestamp += "|ActivityRecognitionClientImpl\r\n";
            }

            bytes = timestamp.getBytes("UTF-8");
        }
        catch(UnsupportedEncodingException ignored) {
            // If encoding fails, bytes stays empty, and an empty array is still passed to
            // LogFile.write.
            Logger2.logWarning("LogCache", "putStr() UnsupportedEncodingException");
        }

        LogFile.write("ActivityRecognitionClientImpl", bytes);
    }

    public static void logError(String tag, String message) {
        Logger2.writer.logger.log(6, tag, message);
        MathUtils.error(tag, message);
    }

    /**
     * Also appends the encoded message to the file log under the same tag.
     */
    public static void logErrorToFile(String tag, String message) {
        Logger2.writer.logger.log(6, tag, message);
        LogFile.write(tag, LogFile.encode(tag, message));
        MathUtils.error(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Logger2.writer.logger.log(4, tag, message);
        MathUtils.info(tag, message);
    }

    public static void logInfoToFile(String tag, String message) {
        Logger2.writer.logger.log(4, tag, message);
        LogFile.write(tag, LogFile.encode(tag, message));
        MathUtils.info(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Logger2.writer.logger.log(5, tag, message);
        // Warnings reach the timer queue only when LogConfig.enabled is set, with the tag combined
        // with the current process and thread ids.
        if(LogConfig.enabled) {
            int pid = Process.myPid();
            int tid = Process.myTid();
            DelayedTimerTask.instance.queue.offer(new LogRecord("W", MathUtils.formatTag(pid, tid, tag), message));
        }
    }
}
