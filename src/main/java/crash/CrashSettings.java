/*
 * Keeps a singleton flag for whether crashes are collected. The flag defaults to true and is
 * reloaded from shared preferences each time it is checked.
 */
package crash;

import com.huawei.agconnect.datastore.annotation.DefaultCrypto;
import com.huawei.agconnect.datastore.annotation.SharedPreference;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

public final class CrashSettings {
    public static final CrashSettings instance;

    static {
        CrashSettings crashSettings = new CrashSettings();
        crashSettings.enableCrashCollection = true;
        instance = crashSettings;
    }

    @SharedPreference(fileName = "AGConnectCrash", key = "enableCrashCollection")
    boolean enableCrashCollection;

    public final boolean isCrashCollectionEnabled() {
        ChecksumResult prefsHolder;
        // Lazily creates the shared preferences holder.
        synchronized (ChecksumResult.class) {
            // The preferences holder is shared across calls and built at most once, under the
            // class lock.
            if (ChecksumResult.sharedPrefs == null) {
                ChecksumResult holder = new ChecksumResult(0, 0);
                holder.payload = SharedPrefUtil.getInstance();
                ChecksumResult.sharedPrefs = holder;
            }
            prefsHolder = ChecksumResult.sharedPrefs;
        }
        CrashSettings crashSettings = instance;
        // Reads key "enableCrashCollection" from preference file "AGConnectCrash". The value
        // stored in memory is the default when nothing is saved.
        crashSettings.enableCrashCollection = (Boolean) ((SharedPrefUtil) prefsHolder.payload)
                .get("AGConnectCrash", "enableCrashCollection", Boolean.class,
                crashSettings.enableCrashCollection, DefaultCrypto.class);
        return enableCrashCollection;
    }
}
