package com.huawei.location.req;

import android.os.Parcel;

/** Stand-in for Huawei location kit's LocationRequestInfo (SDK not served): the request's uuid and priority. */
public class LocationRequestInfo {
    public String uuid;
    public int priority;

    public LocationRequestInfo(Parcel parcel) {
        uuid = parcel.readString();
        priority = parcel.readInt();
    }
}
