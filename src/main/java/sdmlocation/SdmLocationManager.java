package sdmlocation;

/**
 * Receives positions from the SDM positioning engine on its looper thread. The engine itself
 * (Huawei's, not part of this build) never starts, so no position arrives.
 */
public final class SdmLocationManager {
}
