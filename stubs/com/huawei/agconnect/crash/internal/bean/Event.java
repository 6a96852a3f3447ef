/*
 * A mutable crash event filled through a chained Builder that ignores its context; build() returns
 * the builder's own instance, so later builder calls still change it.
 */
package com.huawei.agconnect.crash.internal.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Huawei AppGallery Connect Crash's Event bean (SDK not served): one crash or non-fatal event. */
public class Event {
    public int level;
    public long time;
    public String type = "JAVA";
    public String summary;
    public DeviceInfo device;
    public String userId;
    public final List<StackInfo> stacks = new ArrayList<>();
    public final List<ThreadInfo> threads = new ArrayList<>();
    public List statusInfoList;
    public List logInfoList;

    public void setType(String type) {
        this.type = type;
    }

    public static class Builder {
        private final Event event = new Event();

        public Builder(Context context) {
        }

        public Builder level(int level) {
            event.level = level;
            return this;
        }

        public Builder device(DeviceInfo device) {
            event.device = device;
            return this;
        }

        public Builder now() {
            event.time = System.currentTimeMillis();
            return this;
        }

        public Builder summary(Throwable throwable) {
            event.summary = String.valueOf(throwable);
            return this;
        }

        public Builder addStack(StackInfo stack) {
            event.stacks.add(stack);
            return this;
        }

        public Builder addThread(ThreadInfo thread) {
            event.threads.add(thread);
            return this;
        }

        public Builder userId(String userId) {
            event.userId = userId;
            return this;
        }

        public Builder statusInfoList(List list) {
            event.statusInfoList = list;
            return this;
        }

        public Builder logInfoList(List list) {
            event.logInfoList = list;
            return this;
        }

        public Event build() {
            return event;
        }
    }
}
