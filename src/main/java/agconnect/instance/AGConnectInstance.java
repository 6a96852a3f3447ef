/*
 * Entry point that fills the shared InstanceStore once from a loaded config and then hands out
 * named instances from it.
 */
package agconnect.instance;

import android.content.Context;
import android.util.Log;

import app.cache.InstanceStore;

import config.ConfigLoader;

import java.util.ArrayList;

public abstract class AGConnectInstance {
    public abstract Object getService(Class cls);

    public static void initialize(Context ctx) {
        Log.i("AGConnectInstance", "AGConnectInstance#initialize");
        ArrayList items = InstanceStore.items;
        synchronized (InstanceStore.class) {
            Log.w("AGC_Instance", "agc sdk initialize");
            // Under the class lock, a non-empty store means setup already ran, so a later call
            // only logs a warning.
            if (InstanceStore.instances.size() > 0) {
                Log.w("AGC_Instance", "Repeated invoking initialize");
            } else {
                InstanceStore.initialize(ctx, ConfigLoader.load(ctx));
            }
        }
    }

    public static AGConnectInstance getInstance() {
        String str = InstanceStore.instanceName;
        // With no name set, the store is looked up under DEFAULT_INSTANCE.
        if (str == null) {
            str = "DEFAULT_INSTANCE";
        }
        return InstanceStore.getInstance(str);
    }
}
