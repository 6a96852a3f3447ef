/*
 * Read-only view of app id, config values, region, context and package.
 */
package agconnect.instance;

import android.content.Context;

public interface ConfigProvider {
    String getAppId();

    String getConfigValue(String str);

    Region getRegion();

    Context getContext();

    String getPackageName();
}
