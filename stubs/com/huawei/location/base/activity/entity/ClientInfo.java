package com.huawei.location.base.activity.entity;

import android.os.Parcel;

/** Stand-in for Huawei location kit's activity ClientInfo (SDK not served): the calling package and uid. */
public class ClientInfo {
    public String packageName;
    public int uid;

    public ClientInfo(Parcel parcel) {
        packageName = parcel.readString();
        uid = parcel.readInt();
    }
}
