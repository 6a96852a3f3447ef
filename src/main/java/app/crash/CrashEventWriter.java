package app.crash;

import com.huawei.agconnect.crash.internal.bean.EventBody;

/** The upload request of one crash event. */
public final class CrashEventWriter {
    private EventBody eventBody;

    public EventBody getEventBody() {
        return eventBody;
    }

    public void setEventBody(EventBody eventBody) {
        this.eventBody = eventBody;
    }
}
