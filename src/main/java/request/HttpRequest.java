package request;

import java.util.LinkedHashMap;
import java.util.Map;

/** A request that goes through an interceptor chain: method, URL, headers and body. */
public final class HttpRequest {
    public final String method;
    public final String url;
    public final Map<String, String> headers;
    public final byte[] body;

    public HttpRequest(String method, String url, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.url = url;
        this.headers = headers == null ? new LinkedHashMap<String, String>() : headers;
        this.body = body;
    }
}
