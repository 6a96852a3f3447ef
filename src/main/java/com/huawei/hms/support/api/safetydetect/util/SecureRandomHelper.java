/*
 * Returns size random bytes, initializing SecureRandomSource before each draw.
 */
package com.huawei.hms.support.api.safetydetect.util;

import android.util.Log;

import securerandom.SecureRandomSource;

public class SecureRandomHelper {
    private static final String logTag = "o";

    public static byte[] generateSecureRandom(int size) {
        try {
            SecureRandomSource.initialize();
            return SecureRandomSource.generateBytes(size);
        } catch (Exception e) {
            Log.e(logTag, "generateSecureRandom: exception : " + e.getMessage());
            // An exception yields a zero-length array rather than null, so callers should check
            // the length.
            return new byte[0];
        }
    }

}
