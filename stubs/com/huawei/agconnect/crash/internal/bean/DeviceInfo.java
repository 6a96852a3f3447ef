package com.huawei.agconnect.crash.internal.bean;

import android.content.Context;
import android.os.Build;

/** Stand-in for Huawei AppGallery Connect Crash's DeviceInfo bean (SDK not served): the device model and OS version. */
public class DeviceInfo {
    public String model;
    public String manufacturer;
    public String osVersion;

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public DeviceInfo build() {
            DeviceInfo info = new DeviceInfo();
            info.model = Build.MODEL;
            info.manufacturer = Build.MANUFACTURER;
            info.osVersion = Build.VERSION.RELEASE;
            return info;
        }
    }
}
