package com.huawei.wisesecurity.ucs.credential.outer;

import java.util.Map;

/** Stand-in for Huawei wisesecurity UCS NetworkRequest (SDK not served): a URL and its headers. */
public class NetworkRequest {
    public final String url;
    public final Map<String, String> headers;

    public NetworkRequest(String url, Map headers) {
        this.url = url;
        this.headers = headers;
    }
}
