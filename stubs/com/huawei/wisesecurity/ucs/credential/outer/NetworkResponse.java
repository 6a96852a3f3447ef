/*
 * Holds code, headers and body as given; any 2xx code counts as success.
 */
package com.huawei.wisesecurity.ucs.credential.outer;

import java.util.List;
import java.util.Map;

/** Stand-in for Huawei wisesecurity UCS NetworkResponse (SDK not served): code, headers and body. */
public class NetworkResponse {
    private final int code;
    private final Map<String, List<String>> headers;
    private final String body;

    public NetworkResponse(int code, Map<String, List<String>> headers, String body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }
}
