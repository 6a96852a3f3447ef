package com.huawei.agconnect.crash.internal.bean;

/** Stand-in for Huawei AppGallery Connect Crash's ThreadInfo bean (SDK not served): a thread's name and stack. */
public class ThreadInfo {
    public String name;
    public String stack;

    public static class Builder {
        private final Thread thread;

        public Builder(Thread thread) {
            this.thread = thread;
        }

        public ThreadInfo build() {
            ThreadInfo info = new ThreadInfo();
            info.name = thread.getName();
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement element : thread.getStackTrace()) {
                sb.append("\tat ").append(element).append('\n');
            }
            info.stack = sb.toString();
            return info;
        }
    }
}
