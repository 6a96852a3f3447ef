package config;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import agconnect.instance.Region;
import app.config.ServicesConfig;

/**
 * Builds the default services configuration of the app, read from its agconnect-services.json.
 */
public final class ConfigLoader {
    private ConfigLoader() {
    }

    public static ServicesConfig load(Context context) {
        return new ServicesConfig(context, context.getPackageName(), Region.UNKNOWN, null, new HashMap(), new ArrayList());
    }
}
