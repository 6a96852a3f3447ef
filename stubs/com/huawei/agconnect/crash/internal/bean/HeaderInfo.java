package com.huawei.agconnect.crash.internal.bean;

import android.content.Context;

/** Stand-in for Huawei AppGallery Connect Crash's HeaderInfo bean (SDK not served): the reporting package. */
public class HeaderInfo {
    public String packageName;

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public HeaderInfo build() {
            HeaderInfo info = new HeaderInfo();
            info.packageName = context.getPackageName();
            return info;
        }
    }
}
