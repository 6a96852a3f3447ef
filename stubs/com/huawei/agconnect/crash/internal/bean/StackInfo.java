package com.huawei.agconnect.crash.internal.bean;

import android.util.Log;

/** Stand-in for Huawei AppGallery Connect Crash's StackInfo bean (SDK not served): one throwable's text, stack and whether it is a cause. */
public class StackInfo {
    public String message;
    public String stack;
    public boolean causedBy;

    public static class Builder {
        private final Throwable throwable;
        private final boolean causedBy;

        public Builder(Throwable throwable, boolean causedBy) {
            this.throwable = throwable;
            this.causedBy = causedBy;
        }

        public StackInfo build() {
            StackInfo info = new StackInfo();
            info.message = String.valueOf(throwable);
            info.stack = Log.getStackTraceString(throwable);
            info.causedBy = causedBy;
            return info;
        }
    }
}
