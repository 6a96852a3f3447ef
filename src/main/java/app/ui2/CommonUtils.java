package app.ui2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

import common.CharMapper;

/**
 * common.CharMapper's toast, span and speech helpers, under the name that the requests and screens
 * import them by; each member hands on to CharMapper's.
 */
public final class CommonUtils {
    public static final char[] HEX_DIGITS = CharMapper.Companion.getHexDigits();

    private CommonUtils() {
    }

    public static void launchIntTask(Context context, int resId, boolean isLong) {
        CharMapper.launchIntTask(context, resId, isLong);
    }

    public static void launchStringTask(Context context, String text, boolean isLong) {
        CharMapper.launchStringTask(context, text, isLong);
    }

    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return CharMapper.Companion.createTypefaceSpan(typeface);
    }

    public static boolean isSpeechAvailableWithRetry(Context context) {
        return CharMapper.isSpeechAvailableWithRetry(context);
    }
}
