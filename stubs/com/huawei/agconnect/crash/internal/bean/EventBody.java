package com.huawei.agconnect.crash.internal.bean;

/** Stand-in for Huawei AppGallery Connect Crash's EventBody bean (SDK not served): an event with its header. */
public class EventBody {
    private Event event;
    private HeaderInfo header;

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public HeaderInfo getHeader() {
        return header;
    }

    public void setHeader(HeaderInfo header) {
        this.header = header;
    }
}
