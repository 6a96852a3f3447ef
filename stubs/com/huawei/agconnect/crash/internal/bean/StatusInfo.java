package com.huawei.agconnect.crash.internal.bean;

/** Stand-in for Huawei AppGallery Connect Crash's StatusInfo bean (SDK not served): one custom key and its value. */
public class StatusInfo {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
