/*
 * Stores one HTTP response in public final fields. A null header map or body becomes an empty
 * value, so readers never have to check these fields for null.
 */
package http;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The response that an interceptor chain produces: status code, headers and body. */
public final class ScrollRunnables {
    public final int code;
    public final Map<String, List<String>> headers;
    public final byte[] body;

    public ScrollRunnables(int code, Map<String, List<String>> headers, byte[] body) {
        this.code = code;
        this.headers = headers == null ? Collections.<String, List<String>>emptyMap() : headers;
        this.body = body == null ? new byte[0] : body;
    }

    public boolean isSuccessful() {
        // The upper bound is exclusive, so only codes 200 to 299 count as success: 204 passes and
        // 304 does not.
        return code >= 200 && code < 300;
    }
}
