package com.huawei.agconnect.crash.internal.bean;

/** Stand-in for Huawei AppGallery Connect Crash's LogInfo bean (SDK not served): a log line with its level and time. */
public class LogInfo {
    public int level;
    public long logtime;
    public String context;

    public static class Builder {
        private final LogInfo info = new LogInfo();

        public Builder setLevel(int level) {
            info.level = level;
            return this;
        }

        public Builder setLogtime(long logtime) {
            info.logtime = logtime;
            return this;
        }

        public Builder setContext(String context) {
            info.context = context;
            return this;
        }

        public LogInfo build() {
            return info;
        }
    }
}
