package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences of the credential component: the cache headers and paths of its downloads.
 */
public final class MarkerFactory {
    private MarkerFactory() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("ucscomponent", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
