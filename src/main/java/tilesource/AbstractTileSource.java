package tilesource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import crash.ChecksumResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Random;

import org.osmdroid.tileprovider.tilesource.BitmapTileSourceBase.LowMemoryException;

import app.tile.TileRecord;
import tiles.TileBitmap;
import tiles.TileIndex;
import app.ui2.TileUrlBuilder;

/**
 * abstract class that can be used for sources with stable ability to serve tiles
 *
 */
public abstract class AbstractTileSource implements TileSource {

    /**
     * Fixed for every subclass: getTileSizeBits always returns 2 and the maximum zoom is always
     * 18.
     */
    public final int tileSizeBits = 2;
    public final int maximumZoom = 18;
    public final int minimumZoom;
    public final String extension;
    public final Random random = new Random();

    // Base URLs the tiles are fetched from
    public final String[] baseUrls;
    /**
     * One in-flight request counter per base URL, indexed like baseUrls; it is changed only under
     * the instance lock.
     */
    public final int[] retryCounts;



    public AbstractTileSource(int minZoom, String[] fBaseUrls) {
        this.minimumZoom = minZoom;
        this.extension = "png";

        this.baseUrls = fBaseUrls;
        // With an empty array, acquireTileRequest throws ArrayIndexOutOfBoundsException on index
        // 0.
        retryCounts = new int[baseUrls.length];
    }

    /**
     * The minimum zoom level, beyond which no tiles can be found.
     */
    @Override
    public final int getMinimumZoomLevel() {
        return minimumZoom;
    }

    /**
     * The maximum zoom level, beyond which no tiles can be found.
     */
    @Override
    public final int getMaximumZoomLevel() {
        return maximumZoom;
    }

    @Override
    public final int getTileSizeBits() {
        return tileSizeBits;
    }


    @Override
    public TileBitmap decodeTile(final int pBitmapKey, final String pFilePath) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Android requires inMutable for inBitmap reuse; an inSampleSize of 1 keeps full
            // resolution.
            options.inBitmap = ChecksumResult.getInstance().getReusableBitmap(pBitmapKey);
            options.inSampleSize = 1;
            options.inMutable = true;

            final Bitmap bitmap = BitmapFactory.decodeFile(pFilePath, options);

            // Undecodable files are deleted, with one retry, so they are not read again; the
            // caller gets null.
            if (bitmap == null) {
                final File f = new File(pFilePath);
                if (!f.delete()) {
                    f.delete();
                }
                return null;
            } else {
                return new TileBitmap(bitmap);
            }
        } catch (final OutOfMemoryError e) {
            // Frees memory and requests GC, then returns null instead of throwing, unlike
            // decodeStream.
            ChecksumResult.releaseMemory();
            System.gc();
        }

        return null;
    }

    @Override
    public final String buildTileKey(int zoom, TileIndex tile) {

        // Example: prefix "XOSM-12", z 12, x 5, y 7 gives "XOSM-12/12/5/7png"; the extension is
        // appended without a dot.
        StringBuilder builder = new StringBuilder();
        // Every subclass must be a TileUrlBuilder, otherwise this throws ClassCastException.
        TileUrlBuilder source = (TileUrlBuilder) this;
        SparseArray keyCache = source.cache;
        Object prefix;
        // Key prefixes are cached per zoom; the shared builder has its own lock
        synchronized (keyCache) {
            // Prefix for zoom 12 with suffix "abc" is "XOSM-12-abc", or "XOSM-12" when the suffix
            // is null.
            prefix = keyCache.get(zoom);
            if (prefix == null) {
                StringBuilder keyBuilder = TileUrlBuilder.keyBuilder;
                String created;
                synchronized (keyBuilder) {
                    // keyBuilder is static and shared, so it is reset and read only inside its own
                    // lock, always nested inside keyCache.
                    keyBuilder.setLength(0);
                    keyBuilder.append("XOSM-");
                    keyBuilder.append(zoom);
                    String suffix = source.suffix;
                    if (suffix != null) {
                        keyBuilder.append('-');
                        keyBuilder.append(suffix);
                    }
                    created = keyBuilder.toString();
                }
                keyCache.put(zoom, created);
                prefix = created;
            }
        }
        // 注意字符串构建顺序，builder是单线程安全的
        return builder
                .append((String) prefix)
                .append('/')
                .append(tile.z)
                .append('/')
                .append(tile.x)
                .append('/')
                .append(tile.y)
                .append(extension)
                .toString();

    }

    /**
     * Builds a tile URL for the given tile coordinates and zoom.
     *
     * @param zoom The zoom level.
     * @param host The base URL to build the tile URL on.
     * @param tile The tile index containing x and y coordinates.
     * @return The fully built URL as a String.
     */
    public abstract String buildTileUrl(int zoom, String host, TileIndex tile);

    /**
     * Same decode settings as decodeTile, but out of memory becomes LowMemoryException;
     * undecodable data returns null.
     */
    public TileBitmap decodeStream(final ByteArrayInputStream pByteArrayInputStream, final int pBitmapKey) throws LowMemoryException {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inBitmap = ChecksumResult.getInstance().getReusableBitmap(pBitmapKey);
            options.inSampleSize = 1;
            options.inMutable = true;
            final Bitmap bitmap = BitmapFactory.decodeStream(pByteArrayInputStream, null, options);
            if (bitmap == null) {
                return null;
            }
            return new TileBitmap(bitmap);
        } catch (final OutOfMemoryError e) {
            ChecksumResult.releaseMemory();
            System.gc();
            throw new LowMemoryException(e);
        }
    }

    /**
     * Picks a base URL for a tile request and returns a record for it, or null
     * when no URL has a free slot (at most 2 requests per URL).
     * On the last try only one request may be running.
     */
    public final synchronized TileRecord acquireTileRequest(final int pZoomLevel, final TileIndex tile, int remainCount) {

        int[] retryCount = this.retryCounts;
        String[] urls = this.baseUrls;

        int length = urls.length;

        // Last attempt: proceed only when no URL has a request in flight, then use URL 0.
        if (remainCount == 1) {
            // for the last try, we use single thread
            for (int i = 0; i < length; i++) {
                if (retryCount[i] > 0) {
                    // reject calls when other calls are still trying 检查有没有卡在执行的.有的话，就甩锅 不重试了，原地返回null
                    return null;
                }
            }
            // Assigning 1 equals an increment here because every counter was just checked to be 0.
            retryCount[0] = 1;
        } else {
            // Single URL: refuse once it already has 2 requests, otherwise fall through to URL 0.
            if (length <= 1) {
                // we have only one url, not distributable
                if (retryCount[0] >= 2)
                    return null;
                ++retryCount[0];

            } else {
                // we have multiple urls that can be distributed
                int i = random.nextInt(length);
                for (int j = 0; j < length; ++j) {
                    // Starts at a random URL and wraps around, e.g. length 3 with start 2 checks
                    // 2, 0, 1.
                    int index = (j + i) % length;
                    if (retryCount[index] < 2) {
                        ++retryCount[index];
                        // The index stored in the record lets releaseTileRequest decrement the
                        // same counter.
                        return new TileRecord(index, 2,
                                buildTileUrl(pZoomLevel, urls[index], tile));
                    }
                }
                // no empty slots, return null
                return null;
            }
        }

        return new TileRecord(0, 2,
                buildTileUrl(pZoomLevel, urls[0], tile));
    }

    /**
     * Call once per record returned by acquireTileRequest; it decrements that record's URL
     * counter.
     */
    public final synchronized void releaseTileRequest(TileRecord tileRecord) {
        int id = tileRecord.index;
        retryCounts[id]--;
    }
}
