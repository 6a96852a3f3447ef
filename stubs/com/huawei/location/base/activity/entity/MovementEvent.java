package com.huawei.location.base.activity.entity;

/** Stand-in for Huawei location kit's MovementEvent (SDK not served): an activity type and an event type. */
public class MovementEvent {
    public final String activityType;
    public final int eventType;

    public MovementEvent(String activityType, int eventType) {
        this.activityType = activityType;
        this.eventType = eventType;
    }
}
