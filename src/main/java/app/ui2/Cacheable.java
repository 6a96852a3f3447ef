package app.ui2;

/**
 * An image-cache entry that stands for an image not loaded yet (util.StaleableDrawable, the entry
 * cached after a failed load). isReady() tells that the image may be loaded again.
 */
public interface Cacheable {
    boolean isReady();
}
