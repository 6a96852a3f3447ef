package tileprovider;

/**
 * The side of a tile provider that a tile request reports to. clear drops the tiles that are
 * queued, so that they are asked for again once the network allows it.
 */
public interface CacheCallback {
    void clear();
}
