package app.imagecache;

/** The key of a cached image: the address it was loaded from. */
public final class CacheKey {
    public final String url;

    public CacheKey(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CacheKey && url.equals(((CacheKey) other).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
