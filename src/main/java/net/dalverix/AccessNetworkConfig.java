/*
 * One shared instance holds the enableAccessNetwork flag, which is false by default and bound by
 * annotation to a stored preference.
 */
package net.dalverix;

import com.huawei.agconnect.datastore.annotation.SharedPreference;

public final class AccessNetworkConfig {
    @SharedPreference(fileName = "AGConnectAccessNetwork", key = "enableAccessNetwork")
    boolean enableAccessNetwork = false;

    public static final AccessNetworkConfig instance = new AccessNetworkConfig();

}
