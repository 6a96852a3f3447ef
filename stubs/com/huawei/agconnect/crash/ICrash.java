package com.huawei.agconnect.crash;

/** Stand-in for Huawei AppGallery Connect's crash service interface (SDK not served). */
public interface ICrash {
    void enableCrashCollection(boolean enable);

    void setUserId(String userId);

    void setCustomKey(String key, String value);

    void log(int level, String message);
}
