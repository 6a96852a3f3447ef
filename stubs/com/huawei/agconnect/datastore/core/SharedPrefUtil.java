package com.huawei.agconnect.datastore.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Huawei AppGallery Connect's SharedPrefUtil (SDK not served): values kept by file and key for the
 * process; a value never put answers the given default.
 */
public final class SharedPrefUtil {
    private static final SharedPrefUtil INSTANCE = new SharedPrefUtil();
    private final Map<String, Object> values = new HashMap<>();

    public static SharedPrefUtil getInstance() {
        return INSTANCE;
    }

    public synchronized Object get(String fileName, String key, Class type, Object defaultValue, Class crypto) {
        Object value = values.get(fileName + "/" + key);
        return type.isInstance(value) ? value : defaultValue;
    }

    public synchronized void put(String fileName, String key, Class type, Object value, Class crypto) {
        values.put(fileName + "/" + key, value);
    }
}
