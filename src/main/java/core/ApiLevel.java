package core;

import android.os.Build;

import geo.Zone;

/**
 * Platform features that depend on the API level, and the empty arrays used in their place.
 */
public final class ApiLevel {
    /** KeyGenParameterSpec and the AndroidKeyStore provider's full feature set (API 23). */
    public static final boolean keyGenSpec = Build.VERSION.SDK_INT >= 23;
    /** Network types GSM, TD-SCDMA and IWLAN (API 25). */
    public static final boolean extendedNetworkTypes = Build.VERSION.SDK_INT >= 25;
    /** Key protection settings: user presence and confirmation (API 28). */
    public static final boolean keyProtection = Build.VERSION.SDK_INT >= 28;
    /** Network type NR, 5G (API 29). */
    public static final boolean nrNetworkType = Build.VERSION.SDK_INT >= 29;
    public static final int[] emptyCounters = new int[0];
    public static final Zone[] noZones = new Zone[0];

    private ApiLevel() {
    }
}
