package app.search;

/**
 * One ad image to load (Tracker.events, Tracker.imageQueue): key is the image's address, url the
 * key that the queue and the cache file know it by, payload what the screen gets back with it.
 * A replaceable request gives way to a newer one; attempts counts the loads that failed.
 */
public final class ImageRequest {
    public final String key;
    public final String payload;
    public final String url;
    public final boolean replaceable;
    public int attempts;

    public ImageRequest(String key, String payload, String url, boolean replaceable) {
        this.key = key;
        this.payload = payload;
        this.url = url;
        this.replaceable = replaceable;
    }
}
