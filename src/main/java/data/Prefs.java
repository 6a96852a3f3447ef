/*
 * A ContentProvider that does its work only through call. Method "get" passes the request bundle
 * and the app's SharedPreferences to PreferenceStore.migrateBundle and returns the result, and
 * "put" writes the bundle through PreferenceStore.applyBundle on an editor. Both open the
 * preferences lazily under a lock on Prefs.class. The query, insert, update, delete and getType
 * methods do nothing and return null or 0.
 */
package data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.credential.ObjectUtils;
import app.search.PreferenceStore;
import app.flow.AppState;

public final class Prefs extends ContentProvider {
    @Override
    public final Bundle call(String str, String str2, Bundle bundle) {
        Bundle bundle2 = null;
        // A null extras bundle leaves nothing to read or write, so both methods return null; the
        // arg string is never used.
        if (bundle == null) {
            return null;
        }
        try {
            if (ObjectUtils.equalsValue(str, "get")) {
                synchronized (Prefs.class) {
                    SharedPreferences sharedPreferences = PreferenceStore.prefs;
                    if (sharedPreferences == null) {
                        Context context = getContext();
                        ObjectUtils.requireNonNull(context);
                        // Opened on first use and cached in a static, so later calls to either
                        // method reuse it.
                        sharedPreferences = PreferenceStore.openPrefs(context);
                        PreferenceStore.prefs = sharedPreferences;
                    }
                    bundle2 = PreferenceStore.migrateBundle(sharedPreferences, bundle);
                }
                return bundle2;
            } else if (!ObjectUtils.equalsValue(str, "put")) {
                return null;
            } else {
                synchronized (Prefs.class) {
                    SharedPreferences sharedPreferences = PreferenceStore.prefs;
                    if (sharedPreferences == null) {
                        Context context = getContext();
                        ObjectUtils.requireNonNull(context);
                        sharedPreferences = PreferenceStore.openPrefs(context);
                        PreferenceStore.prefs = sharedPreferences;
                    }
                    PreferenceStore.applyBundle(sharedPreferences.edit(), bundle);
                }
                // An empty bundle signals a successful write, while null means an unknown method
                // or an error.
                return Bundle.EMPTY;
            }
        } catch (Throwable th) {
            // Any failure, including a missing context, is logged and reported as null instead of
            // reaching the caller.
            AppState.logException(th);
            return null;
        }
    }

    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
