package com.huawei.agconnect.crash;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Huawei AppGallery Connect Crash (SDK not served). Crash reporting is not rebuilt: the keys, user
 * id and collection switch are kept in memory and nothing is sent.
 */
public class AGConnectCrash implements ICrash {
    private static final AGConnectCrash INSTANCE = new AGConnectCrash();
    public final Map<String, String> customKeys = new LinkedHashMap<>();
    public volatile boolean collectionEnabled = true;
    public volatile String userId;

    public static AGConnectCrash getInstance() {
        return INSTANCE;
    }

    @Override
    public void enableCrashCollection(boolean enable) {
        collectionEnabled = enable;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, long value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, String.valueOf(value));
    }

    @Override
    public void log(int level, String message) {
    }

    public void log(String message) {
    }
}
