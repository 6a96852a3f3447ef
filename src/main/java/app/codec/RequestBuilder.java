package app.codec;

import okhttp3.Request;

/** Builds an HTTP request for an ApiClient (okhttp's Request.Builder). */
public final class RequestBuilder {
    public final Request.Builder builder = new Request.Builder();

    public RequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public RequestBuilder get() {
        builder.get();
        return this;
    }

    public RequestBuilder header(String name, String value) {
        builder.header(name, value);
        return this;
    }

    public Request build() {
        return builder.build();
    }
}
