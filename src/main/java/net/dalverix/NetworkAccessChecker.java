/*
 * Decides whether a caller may use the network. checkAccessNetwork registers the listener, reads
 * the app's own manifest meta-data, and calls the listener at once unless the AccessNetwork
 * meta-data is "false" and the stored enableAccessNetwork preference is also false. The stored
 * value is read through a lazily created SharedPrefHolder singleton and cached in
 * AccessNetworkConfig.instance.
 */
package net.dalverix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.credential.obs.ak;
import com.huawei.agconnect.datastore.annotation.DefaultCrypto;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkAccessChecker {

    public final static NetworkAccessChecker instance = new NetworkAccessChecker();

    public final CopyOnWriteArrayList<NetworkReadyListener> listeners;

    public final Context context;

    public NetworkAccessChecker() {
        listeners = new CopyOnWriteArrayList<>();
        // The context is fetched once, when the static instance is built as the class first loads.
        context = ak.a().b();
    }

    public final void checkAccessNetwork(final NetworkReadyListener callback) {
        // A listener is added on every call, even when the same one is passed again, and nothing
        // here removes it.
        listeners.add(callback);

        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        String packageName = context.getPackageName();
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("SafeAppInfo", "not found", e);
        } catch (RuntimeException e) {
            Logger.e("SafeAppInfo", "get ApplicationInfo Exception: " + packageName);
        }
        BaseBundle bundle = applicationInfo.metaData;
        // Meta-data set to "false" makes network access depend on the stored enableAccessNetwork preference.
        if (bundle != null
                && "false".equalsIgnoreCase(String.valueOf(bundle.get("com.huawei.agconnect.AccessNetwork")))) {
            final AccessNetworkConfig config = AccessNetworkConfig.instance;
            SharedPrefHolder holder;
            // Locking on the class means the holder is created at most once across threads.
            synchronized (SharedPrefHolder.class) {
                if (SharedPrefHolder.instance == null) {
                    SharedPrefHolder created = new SharedPrefHolder();
                    created.sharedPrefs = SharedPrefUtil.getInstance();
                    SharedPrefHolder.instance = created;
                }
                holder = SharedPrefHolder.instance;
            }
            // The current field value serves as the default when nothing is stored, and the value
            // read back overwrites it.
            config.enableAccessNetwork = (Boolean) holder.sharedPrefs.get("AGConnectAccessNetwork", "enableAccessNetwork",
                    Boolean.class, config.enableAccessNetwork, DefaultCrypto.class);
            if (!config.enableAccessNetwork) {
                // Returning early skips the callback, and the listener remains in listeners.
                return;
            }
        }
        callback.onNetWorkReady();
    }

}
