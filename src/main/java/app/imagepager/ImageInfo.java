/*
 * Describes one image by two strings, an initial bitmap and a loading flag, and exposes observable
 * Compose states seeded from those initial values. equals, hashCode and toString use only the four
 * constructor values, never the live states, so two instances stay equal even after their current
 * bitmaps diverge.
 */
package app.imagepager;

import android.graphics.Bitmap;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.ui.GeneralHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class ImageInfo {
    public final String filenameDpi;
    public final String imageDpi;
    public final Bitmap initialBitmap;
    /**
     * These are the constructor inputs. The states below start from them but can move away from
     * them.
     */
    public final boolean initialIsLoading;

    // Observable state seeded from the initial bitmap and loading flag.
    public final ParcelableSnapshotMutableState bitmapState;
    public final ParcelableSnapshotMutableState isLoadingState;

    // The same two states under the names that the ad screens read (ImageStrip, AdEditScreen).
    public final ParcelableSnapshotMutableState bitmap;
    public final ParcelableSnapshotMutableState loading;
    public final ParcelableSnapshotMutableState loadingState;

    public ImageInfo(String filenameDpi, String imageDpi, Bitmap initialBitmap, boolean initialIsLoading) {
        this.filenameDpi = filenameDpi;
        this.imageDpi = imageDpi;
        this.initialBitmap = initialBitmap;
        this.initialIsLoading = initialIsLoading;
        // With structural equality, setting a value equal to the current one does not notify
        // readers.
        this.bitmapState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(initialBitmap, SnapshotStateKt.structuralEqualityPolicy());
        this.isLoadingState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(initialIsLoading, SnapshotStateKt.structuralEqualityPolicy());
        // No new state is created: a write through bitmap, loading or loadingState is the same
        // write seen through bitmapState or isLoadingState.
        this.bitmap = this.bitmapState;
        this.loading = this.isLoadingState;
        this.loadingState = this.isLoadingState;
    }

    /**
     * Starts with no bitmap and loading set to true, for an image not yet available.
     */
    public ImageInfo(String filenameDpi, String imageDpi) {
        this(filenameDpi, imageDpi, null, true);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageInfo)) return false;
        ImageInfo other = (ImageInfo) o;
        if (!Intrinsics.areEqual(this.filenameDpi, other.filenameDpi)) return false;
        if (!Intrinsics.areEqual(this.imageDpi, other.imageDpi)) return false;
        if (!Intrinsics.areEqual(this.initialBitmap, other.initialBitmap)) return false;
        return this.initialIsLoading == other.initialIsLoading;
    }

    public int hashCode() {
        // Mixes the fields in declaration order with factor 31, and a null initialBitmap
        // contributes 0. filenameDpi must be non-null here, since it is dereferenced directly.
        int result = filenameDpi.hashCode() * 31;
        int combined = GeneralHelpers.hashString(imageDpi, result, 31);
        Bitmap bitmap = this.initialBitmap;
        int withBitmap = (combined + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        return Boolean.hashCode(initialIsLoading) + withBitmap;
    }

    public String toString() {
        return "ImageInfo(filenameDPI=" + filenameDpi
                + ", imageDPI=" + imageDpi
                + ", initialBitmap=" + initialBitmap
                + ", initialIsLoading=" + initialIsLoading + ")";
    }
}
