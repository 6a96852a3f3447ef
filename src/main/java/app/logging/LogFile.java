package app.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends encoded log records to one file per tag in the log folder. Until a folder is set
 * (directory), records are dropped.
 */
public final class LogFile {
    public static volatile File directory;

    private LogFile() {
    }

    /** "time|tag|message" and a CRLF, in UTF-8. */
    public static byte[] encode(String tag, String message) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
        return (time + "|" + tag + "|" + message + "\r\n").getBytes(StandardCharsets.UTF_8);
    }

    public static synchronized void write(String tag, byte[] bytes) {
        File dir = directory;
        if (dir == null || bytes == null || bytes.length == 0) {
            return;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, tag + ".log"), true)) {
            out.write(bytes);
        } catch (IOException ignored) {
        }
    }
}
