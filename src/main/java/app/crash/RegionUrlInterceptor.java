package app.crash;

/**
 * Points the crash upload client's requests at the collector of one region.
 */
public final class RegionUrlInterceptor {
    public final String baseUrl;

    public RegionUrlInterceptor(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
