package com.huawei.location.lite.common.util;

/**
 * Stand-in for the part of Huawei location kit (SDK not served) that MultiTaskRunnable's kind 4
 * tells the state of the location switches: satellite first, network second.
 */
public interface SwitchStateListener {
    void i(boolean gpsEnabled, boolean networkEnabled);
}
