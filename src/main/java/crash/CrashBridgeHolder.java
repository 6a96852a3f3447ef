/*
 * Holds one shared holder, created when the class loads, whose public bridge is built with the tag
 * "Crash_TAG".
 */
package crash;

import com.huawei.agconnect.common.api.HaBridge;

public final class CrashBridgeHolder {
    public static final CrashBridgeHolder instance;

    public HaBridge bridge;

    static {
        CrashBridgeHolder holder = new CrashBridgeHolder();
        // A fresh holder's bridge is null, so the bridge is created here at class load.
        if (holder.bridge == null) {
            holder.bridge = new HaBridge("Crash_TAG");
        }
        instance = holder;
    }
}
