/*
 * SharedPreferences editor that collects changes locally and sends them in one batch to the
 * preferences provider. Puts go into a Bundle, removals into a key list and clear() into a flag.
 * commit packs these as "put", "remove" and "clear" entries, resets the pending state and calls
 * the provider's "put" method up to eight times. If no call returns a reply, a rejection marks the
 * preferences broken and queues the broken marker write, and the bundle is applied to the local
 * preferences instead.
 */
package app.search;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import app.flow.AppState;
import data.Prefs;

import java.util.ArrayList;
import java.util.Set;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class PrefsEditor implements SharedPreferences.Editor
{
    /**
     * Pending puts, created by getBundle on the first put and dropped on commit or clear.
     */
    public Bundle bundle;
    /**
     * Sent as "clear" = 1 by the next commit, then reset.
     */
    public boolean cleared;
    public final Context context;
    /**
     * Keys removed since the last commit, created by the first remove.
     */
    public ArrayList removedKeys;
    
    public PrefsEditor(final Context context) {
        this.context = context;
    }
    
    public final Bundle getBundle() {
        Bundle bundle;
        if ((bundle = this.bundle) == null) {
            bundle = new Bundle();
            this.bundle = bundle;
        }
        return bundle;
    }
    
    @Override
    public final void apply() {
        // Runs the whole commit on the calling thread, retries and sleeps included, and ignores
        // its result.
        this.commit();
    }
    
    @Override
    public final SharedPreferences.Editor clear() {
        // Only changes made before this call are dropped; puts and removes after it still go into
        // the same commit.
        this.bundle = null;
        this.removedKeys = null;
        this.cleared = true;
        return this;
    }
    
    @Override
    public final boolean commit() {
        // Holding the Prefs class lock keeps commits from interleaving.
        synchronized (Prefs.class) {
            final Bundle bundle = new Bundle();
            if (this.cleared) {
                bundle.putInt("clear", 1);
                this.cleared = false;
            }
            ArrayList removedKeys = this.removedKeys;
            if (removedKeys != null) {
                // An empty removal list is not sent.
                if (removedKeys.isEmpty()) {
                    removedKeys = null;
                }
                if (removedKeys != null) {
                    bundle.putStringArrayList("remove", removedKeys);
                    // Pending state is cleared before sending; the outgoing bundle still carries
                    // it for the local fallback.
                    this.removedKeys = null;
                }
            }
            final Bundle puts = this.bundle;
            if (puts != null) {
                bundle.putBundle("put", puts);
                this.bundle = null;
            }
            final Context context = this.context;
            final ContentResolver contentResolver = context.getContentResolver();
            final Uri uri = PreferenceStore.getProviderUri(context);
            // Attempt at which the provider first rejected the call, 0 if it never did.
            int firstRejected = 0;
            for (int attempt = 1; attempt < 9; attempt++) {
                try {
                    // A non-null reply means the provider took the batch; a null reply or an
                    // exception leads to another attempt.
                    if (contentResolver.call(uri, "put", null, bundle) != null) {
                        return true;
                    }
                } catch (IllegalArgumentException e) {
                    // Only the first IllegalArgumentException is logged and its attempt recorded;
                    // other errors are logged every time.
                    if (firstRejected == 0) {
                        AppState.logError(e);
                        firstRejected = attempt;
                    }
                } catch (Throwable e) {
                    AppState.logError(e);
                }
                // Attempts 1 and 2 retry at once, attempts 3 to 7 wait 50 ms each, 250 ms in all,
                // and attempt 8 ends the loop.
                if (attempt >= 3) {
                    if (attempt >= 8) {
                        break;
                    }
                    SystemClock.sleep(50L);
                }
            }
            // After any rejection, preferencesBroken is set and the broken marker is written in
            // the background.
            if (firstRejected > 0) {
                PreferenceStore.preferencesBroken = true;
                final byte[] brokenMarker = PreferenceStore.brokenMarker;
                BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MarkerWriteTask(context, brokenMarker, null));
            }
            // Falls back to writing the local preferences directly.
            return PreferenceStore.applyBundle(PreferenceStore.getPrefs(context).edit(), bundle);
        }
    }
    
    @Override
    public final SharedPreferences.Editor putBoolean(final String s, final boolean b) {
        // A put also cancels a pending remove of the same key, so the later call wins within one
        // batch.
        this.getBundle().putBoolean(s, b);
        final ArrayList removedKeys = this.removedKeys;
        if (removedKeys != null) {
            removedKeys.remove(s);
        }
        return this;
    }
    
    @Override
    public final SharedPreferences.Editor putFloat(final String s, final float n) {
        this.getBundle().putFloat(s, n);
        final ArrayList removedKeys = this.removedKeys;
        if (removedKeys != null) {
            removedKeys.remove(s);
        }
        return this;
    }
    
    @Override
    public final SharedPreferences.Editor putInt(final String s, final int n) {
        this.getBundle().putInt(s, n);
        final ArrayList removedKeys = this.removedKeys;
        if (removedKeys != null) {
            removedKeys.remove(s);
        }
        return this;
    }
    
    @Override
    public final SharedPreferences.Editor putLong(final String s, final long n) {
        this.getBundle().putLong(s, n);
        final ArrayList removedKeys = this.removedKeys;
        if (removedKeys != null) {
            removedKeys.remove(s);
        }
        return this;
    }
    
    @Override
    public final SharedPreferences.Editor putString(final String s, final String s2) {
        this.getBundle().putString(s, s2);
        final ArrayList removedKeys = this.removedKeys;
        if (removedKeys != null) {
            removedKeys.remove(s);
        }
        return this;
    }
    
    @Override
    public final SharedPreferences.Editor putStringSet(final String s, final Set set) {
        // Always throws; string sets can't be staged in this editor.
        throw new UnsupportedOperationException("putStringSet is not supported, use putString");
    }
    
    @Override
    public final SharedPreferences.Editor remove(final String s) {
        final Bundle bundle = this.bundle;
        if (bundle != null) {
            // Drops a pending put of the key; removing the same key twice adds it to the list
            // twice.
            bundle.remove(s);
        }
        ArrayList list;
        if ((list = this.removedKeys) == null) {
            list = new ArrayList<>();
            this.removedKeys = list;
        }
        list.add(s);
        return this;
    }
}
