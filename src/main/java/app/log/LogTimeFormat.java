/*
 * Formats dates for log lines with one SimpleDateFormat per thread, kept in that thread's map from
 * FORMAT_CACHE.
 */
package app.log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public abstract class LogTimeFormat {
    public static final PerThreadValue FORMAT_CACHE = new PerThreadValue(0);

    public static String formatDate(Date date) {
        Map map = (Map) FORMAT_CACHE.get();
        DateFormat dateFormat = (SimpleDateFormat) map.get("yy-MM-dd HH:mm:ss.SSS");
        // SimpleDateFormat is not thread-safe, so each thread builds its own on first use and
        // reuses it afterward.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            map.put("yy-MM-dd HH:mm:ss.SSS", dateFormat);
        }
        return dateFormat.format(date);
    }
}
