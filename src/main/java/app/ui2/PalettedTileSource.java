/*
 * Decodes map tiles through the superclass and recolors each result in place, passing every pixel
 * through ColorUtils.adjustContrast. Each instance keeps a reusable pixel buffer. Column-indexed
 * caches of the last source color and its result are static on TileUrlBuilder, shared by all
 * instances and guarded by that class's lock. A tile that decodes to null is returned as null.
 */
package app.ui2;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import app.credential.ObjectUtils;
import org.osmdroid.tileprovider.tilesource.BitmapTileSourceBase.LowMemoryException;
import tiles.TileBitmap;

public final class PalettedTileSource extends TileUrlBuilder {
    /**
     * Scratch buffer reused across tiles; it only grows, to width times height of the largest tile
     * seen.
     */
    public int[] pixels;

    @Override
    public final TileBitmap decodeTile(int zoomLevel, String str) {
        TileBitmap tile = super.decodeTile(zoomLevel, str);
        if (tile != null) {
            applyPalette(tile);
        } else {
            tile = null;
        }
        return tile;
    }

    @Override
    public final TileBitmap decodeStream(ByteArrayInputStream inputStream, int flags) throws LowMemoryException {
        try {
            TileBitmap tile = super.decodeStream(inputStream, flags);
            if (tile != null) {
                applyPalette(tile);
            } else {
                tile = null;
            }
            return tile;
        } catch (OutOfMemoryError e) {
            // Out-of-memory during decoding is rethrown as the checked LowMemoryException this
            // method declares.
            throw new LowMemoryException(e);
        }
    }

    /**
     * Synchronized on the instance because every call writes into the same pixel buffer.
     */
    public final synchronized void applyPalette(TileBitmap tile) {
        int[] pixels;
        Bitmap bitmap = tile.bitmap;
        int[] outArray = this.pixels;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int total = width * height;
        if (outArray == null || outArray.length < total) {
            int[] iArr = new int[total];
            this.pixels = iArr;
            pixels = iArr;
        } else {
            pixels = outArray;
        }
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The static column caches are grown together with copyOf, keeping existing entries,
        // whenever a wider tile arrives.
        synchronized (TileUrlBuilder.class) {
            int[] tileWidths = TileUrlBuilder.tileWidths;
            int[] tileHeights;
            if (tileWidths == null) {
                tileWidths = new int[width];
                TileUrlBuilder.tileWidths = tileWidths;
                tileHeights = new int[width];
                TileUrlBuilder.tileHeights = tileHeights;
            } else {
                tileHeights = TileUrlBuilder.tileHeights;
                if (tileWidths.length < width) {
                    tileWidths = Arrays.copyOf(tileWidths, width);
                    TileUrlBuilder.tileWidths = tileWidths;
                    ObjectUtils.requireNonNull(tileHeights);
                    tileHeights = Arrays.copyOf(tileHeights, width);
                    TileUrlBuilder.tileHeights = tileHeights;
                }
            }
            // Maps each pixel through the contrast adjustment, caching the last source and result per column.
            int lastColumn = width - 1;
            int idx = 0;
            int x = 0;
            int col = 0;
            int prevPixel = 0;
            // Pixels are read row by row, with x wrapping at the last column. A pixel equal to the
            // previous one reuses the previous result; otherwise the column cache is tried before
            // adjustContrast. With width 3, a row [A,A,B] computes A and B once, and a following
            // row [A,C,B] reuses A from column 0 and B from column 2, computing only C.
            while (idx < total) {
                int currentPixel = pixels[idx];
                int nextPixel;
                if (currentPixel == prevPixel) {
                    ObjectUtils.requireNonNull(tileWidths);
                    // Updating the column cache here keeps it in step with the current row, so the
                    // next row can reuse this result.
                    tileWidths[x] = currentPixel;
                    ObjectUtils.requireNonNull(tileHeights);
                    tileHeights[x] = col;
                    nextPixel = col;
                } else {
                    ObjectUtils.requireNonNull(tileWidths);
                    if (currentPixel == tileWidths[x]) {
                        ObjectUtils.requireNonNull(tileHeights);
                        nextPixel = tileHeights[x];
                    } else {
                        tileWidths[x] = currentPixel;
                        nextPixel = ColorUtils.adjustContrast(currentPixel);
                        ObjectUtils.requireNonNull(tileHeights);
                        tileHeights[x] = nextPixel;
                    }
                    col = nextPixel;
                    prevPixel = currentPixel;
                }
                pixels[idx] = nextPixel;
                idx++;
                if (x == lastColumn) {
                    x = 0;
                } else {
                    x++;
                }
            }
        }
        // Writes the adjusted pixels back into the same bitmap, which therefore has to be mutable.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public PalettedTileSource(int index, int[] values, String name) {
        super(index, values, name);
    }
}
