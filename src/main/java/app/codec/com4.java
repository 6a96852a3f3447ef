package app.codec;

/** Settings of the crash upload HTTP client: connect and read timeouts in milliseconds. */
public final class com4 {
    public int connectTimeoutMillis = 10000;
    public int readTimeoutMillis = 10000;
}
