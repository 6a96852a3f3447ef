package com.huawei.location.lite.common.http.response;

import android.os.Parcel;

/** Stand-in for Huawei location kit's ResponseInfo (SDK not served): a code and a message. */
public class ResponseInfo {
    public int code;
    public String message;

    public ResponseInfo(Parcel parcel) {
        code = parcel.readInt();
        message = parcel.readString();
    }
}
