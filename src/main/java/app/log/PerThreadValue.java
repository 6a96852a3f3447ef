/*
 * ThreadLocal that gives each thread its own value chosen by kind: an empty HashMap for 0, a
 * Random for 1, and for any other kind a strict SimpleDateFormat for GMT dates in UTC with US
 * names.
 */
package app.log;

import okhttp3.internal.Util;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public final class PerThreadValue extends ThreadLocal {
    public final int kind;

    public PerThreadValue(int i) {
        super();
        kind = i;
    }

    @Override
    public final Object initialValue() {
        // Called on a thread's first get, so each thread's map, Random or formatter is not shared
        // with other threads.
        switch (kind) {
            case 0:
                return new HashMap(0);
            case 1:
                return new Random();
            default:
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(Util.UTC);
                return simpleDateFormat;
        }
    }
}
