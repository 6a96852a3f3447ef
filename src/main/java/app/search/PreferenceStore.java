package app.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import app.flow.AppState;
import data.Prefs;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's preferences. The main process reads and writes its SharedPreferences directly; other
 * processes go through the data.Prefs provider, whose "get" and "put" calls carry Bundles: a get
 * names each key with a default value of its type, a put holds "clear", "remove" and "put".
 */
public final class PreferenceStore {

    /** The preferences opened in this process, once opened. */
    public static SharedPreferences prefs;
    /** The provider's address, once built by getProviderUri. */
    public static Uri uri;
    public static Uri contentUri;
    /** Set after the provider has rejected a write. */
    public static boolean preferencesBroken;
    /** Written to brokenFlagFile when the provider rejects a write. */
    public static final byte[] brokenMarker = {1};
    public static File brokenFlagFile;

    private PreferenceStore() {
    }

    /** content://&lt;package&gt;.prefs, the authority data.Prefs is declared under. */
    public static Uri getProviderUri(Context context) {
        Uri result = uri;
        if (result == null) {
            result = Uri.parse("content://" + context.getPackageName() + ".prefs");
            uri = result;
            contentUri = result;
        }
        return result;
    }

    public static SharedPreferences openPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs(Context context) {
        synchronized (Prefs.class) {
            SharedPreferences result = prefs;
            if (result == null) {
                result = openPrefs(context);
                prefs = result;
            }
            return result;
        }
    }

    public static SharedPreferences getGlobalPreferences(Context context) {
        return getPrefs(context);
    }

    /**
     * Answers a get request: for each key of request, the stored value of the type of the
     * request's value, or that value where nothing is stored.
     */
    public static Bundle migrateBundle(SharedPreferences preferences, Bundle request) {
        Bundle response = new Bundle();
        for (String key : request.keySet()) {
            Object fallback = request.get(key);
            if (fallback instanceof String) {
                response.putString(key, preferences.getString(key, (String) fallback));
            } else if (fallback instanceof Integer) {
                response.putInt(key, preferences.getInt(key, (Integer) fallback));
            } else if (fallback instanceof Long) {
                response.putLong(key, preferences.getLong(key, (Long) fallback));
            } else if (fallback instanceof Boolean) {
                response.putBoolean(key, preferences.getBoolean(key, (Boolean) fallback));
            } else if (fallback instanceof Float) {
                response.putFloat(key, preferences.getFloat(key, (Float) fallback));
            } else if (preferences.contains(key)) {
                Object stored = preferences.getAll().get(key);
                if (stored instanceof String) response.putString(key, (String) stored);
            }
        }
        return response;
    }

    /** Carries out a put request on editor and commits it. */
    public static boolean applyBundle(SharedPreferences.Editor editor, Bundle request) {
        if (request.getInt("clear", 0) != 0) {
            editor.clear();
        }
        ArrayList<String> removed = request.getStringArrayList("remove");
        if (removed != null) {
            for (String key : removed) {
                editor.remove(key);
            }
        }
        Bundle puts = request.getBundle("put");
        if (puts != null) {
            for (String key : puts.keySet()) {
                Object value = puts.get(key);
                if (value instanceof String) {
                    editor.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Float) {
                    editor.putFloat(key, (Float) value);
                } else if (value == null) {
                    editor.remove(key);
                }
            }
        }
        return editor.commit();
    }

    /** A get request through the provider; where the provider fails, the local preferences answer. */
    public static Bundle callProvider(Context context, Bundle request) {
        try {
            Bundle response = context.getContentResolver().call(getProviderUri(context), "get", null, request);
            if (response != null) {
                return response;
            }
        } catch (Throwable e) {
            AppState.logError(e);
        }
        return migrateBundle(getPrefs(context), request);
    }

    public static Bundle getAccountPreferences(Context context, Bundle request) {
        return callProvider(context, request);
    }

    // ---- editors

    /** Writes this process's preferences directly. */
    public static SharedPreferences.Editor edit(Context context) {
        return getPrefs(context).edit();
    }

    /** Writes through the provider. */
    public static SharedPreferences.Editor editViaProvider(Context context) {
        return new PrefsEditor(context);
    }

    /** Directly in the main process, through the provider in the others. */
    public static SharedPreferences.Editor edit2(Context context) {
        return AppState.isMainProcess ? edit(context) : editViaProvider(context);
    }

    public static SharedPreferences.Editor editSafe(Context context) {
        return edit2(context);
    }

    public static void putString(Context context, String key, String value) {
        edit(context).putString(key, value).apply();
    }

    public static void putStringDirect(Context context, String key, String value) {
        edit(context).putString(key, value).apply();
    }

    public static void putStringViaProvider(Context context, String key, String value) {
        editViaProvider(context).putString(key, value).apply();
    }

    public static void putStringSafe(Context context, String key, String value) {
        edit2(context).putString(key, value).apply();
    }

    public static void putString2(Context context, String key, String value) {
        edit2(context).putString(key, value).apply();
    }

    public static void putLong2(long value, Context context, String key) {
        edit2(context).putLong(key, value).apply();
    }

    public static void remove2(Context context, String key) {
        edit2(context).remove(key).apply();
    }

    public static void removeSafe(Context context, String key) {
        edit2(context).remove(key).apply();
    }
}
