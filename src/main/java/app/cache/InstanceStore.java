package app.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import agconnect.instance.AGConnectInstance;
import agconnect.instance.ConfigProvider;

/**
 * The named AGConnectInstance registry: initialize() creates the default instance once, and
 * getInstance() returns an instance by name. The instances offer no services (the AGConnect SDK
 * services are not part of this build), so getService() answers null.
 */
public final class InstanceStore {
    public static final ArrayList items = new ArrayList();
    public static final HashMap instances = new HashMap();
    public static String instanceName;

    private InstanceStore() {
    }

    public static void initialize(Context context, ConfigProvider config) {
        synchronized (InstanceStore.class) {
            if (!instances.containsKey("DEFAULT_INSTANCE")) {
                instances.put("DEFAULT_INSTANCE", new Instance(context.getApplicationContext() != null ? context.getApplicationContext() : context, config));
            }
        }
    }

    public static AGConnectInstance getInstance(String name) {
        synchronized (InstanceStore.class) {
            return (AGConnectInstance) instances.get(name);
        }
    }

    public static final class Instance extends AGConnectInstance {
        public final Context context;
        public final ConfigProvider config;

        public Instance(Context context, ConfigProvider config) {
            this.context = context;
            this.config = config;
        }

        @Override
        public Object getService(Class cls) {
            return null;
        }
    }
}
