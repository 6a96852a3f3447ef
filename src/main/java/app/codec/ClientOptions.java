package app.codec;

import java.util.concurrent.TimeUnit;

/** The settings that an ApiClient is built with. */
public final class ClientOptions {
    public long connectTimeoutMillis = 10_000L;
    public long readTimeoutMillis = 10_000L;
    public boolean followRedirects = true;
    public boolean retryOnFailure = true;

    public void connectTimeout(long timeout, TimeUnit unit) {
        connectTimeoutMillis = unit.toMillis(timeout);
    }

    public void readTimeout(long timeout, TimeUnit unit) {
        readTimeoutMillis = unit.toMillis(timeout);
    }
}
