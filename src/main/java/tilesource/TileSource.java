package tilesource;

import tiles.TileBitmap;
import tiles.TileIndex;

/**
 * Tile provider contract covering the zoom range, tile decoding, cache keys and per-URL retry
 * counters.
 */
public interface TileSource {

	/** The minimum zoom level for which there are tiles available. */
	int getMinimumZoomLevel();

	/** The maximum zoom level for which there are tiles available. */
	int getMaximumZoomLevel();

	int getTileSizeBits();

	/**
	 * Decodes the tile stored at the given file path.
	 */
	TileBitmap decodeTile(int pBitmapKey, String filePath) throws org.osmdroid.tileprovider.tilesource.BitmapTileSourceBase.LowMemoryException;

	/**
	 * The cache key is used to store tiles so they can be quickly accessed later.
	 *
	 * @param tile {@link TileIndex} at which to compute the key
	 */
	String buildTileKey(int zoom, TileIndex tile);

	/**
	 * All the retry counters for the urls
	 */
	int[] getRetryCounts();
}
