package com.huawei.hms.locationSdk;

/**
 * Stand-in for an internal request class of Huawei's HMS location SDK (SDK not served).
 */
public class k0 {
}
