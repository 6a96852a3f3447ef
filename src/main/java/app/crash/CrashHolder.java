package app.crash;

import com.huawei.agconnect.crash.AGConnectCrash;

/**
 * The crash reporter that CrashKeysSetup initialises; its later key blocks read it from here. Null
 * until the first block succeeds.
 */
public final class CrashHolder {
    public static AGConnectCrash crash;

    private CrashHolder() {
    }
}
