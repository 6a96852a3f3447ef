package com.huawei.agconnect.common.api;

/** Stand-in for Huawei AppGallery Connect's analytics sync callback (SDK not served). */
public interface HaSyncCallBack {
    void onResult(int code, String message);
}
