/*
 * Reads the client application id from a services configuration built for the given context, with
 * an unknown region, no other options and an empty map and list.
 */
package app.services;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import agconnect.instance.Region;

import app.config.ServicesConfig;
import app.flow.AppState;

public abstract class AppIdProvider {
    public static final boolean debug = AppState.debug;
    public static String tag;
    public static int level;
    public static int retryLimit = 9;

    public static final String getAppId(Context context) {
        ServicesConfig config = new ServicesConfig(context, null, Region.UNKNOWN, null, new HashMap(), new ArrayList());
        // The value is looked up by its path-style key within the configuration.
        return config.getString("client/app_id");
    }
}
