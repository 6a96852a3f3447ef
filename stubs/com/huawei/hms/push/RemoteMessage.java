package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Huawei HMS push's RemoteMessage (SDK not served): a data message. */
public class RemoteMessage {
    private final Map<String, String> data;
    private final String from;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data == null ? new HashMap<String, String>() : data;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }
}
