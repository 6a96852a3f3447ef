/*
 * Plain mutable record of a cached item's key, expiry, validators, type, size and version.
 */
package app.ui2;

public final class CacheEntry {
    public long expiresAt;
    public String key;
    public long lastModified;
    public String etag;
    public String mimeType;
    public int size;
    public int version;
}
