package app.ucs;

import android.util.Log;

import java.text.MessageFormat;

/**
 * The log of the key component's updates (the UCS credential code). A message with arguments is a
 * MessageFormat pattern: "Code = {0}" with 304 logs "Code = 304".
 */
public final class UcsLogger {
    private UcsLogger() {
    }

    public static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : MessageFormat.format(message, args);
    }

    public static void logDebug(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void logInfo(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void logError(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }
}
