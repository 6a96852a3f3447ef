package app.errors;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;

import app.ucs.UcsLogger;

/**
 * Turns a failed download of the key component into the exception its caller throws: the log
 * line goes out under tag first, then the exception carries code and message.
 */
public final class DownloadUtils {
    private DownloadUtils() {
    }

    public static UcsException createException(String tag, String logMessage, Object[] args, long code,
            String message) {
        UcsLogger.logError(tag, logMessage, args);
        return new UcsException(code, message);
    }
}
