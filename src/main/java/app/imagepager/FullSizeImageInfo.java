/*
 * Record for one full-size image. The URL and filename are fixed, while the bitmap, loading flag
 * and error count live in Compose snapshot state starting at null, true and 0, so composables that
 * read them update as they change. equals, hashCode and toString use only the URL, the filename
 * and the three initial constants, never the live state. Two records built from the same URL and
 * filename are therefore equal whatever each has loaded since.
 */
package app.imagepager;

import android.graphics.Bitmap;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;

import app.ui.GeneralHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class FullSizeImageInfo {
    public final String url;
    public final String filename;
    /**
     * Starts as null. ImageViewModel.showImage checks it for null to decide whether to flag the
     * record as loading.
     */
    public final ParcelableSnapshotMutableState bitmapState;
    public final ParcelableSnapshotMutableState loadingState;
    public final ParcelableSnapshotMutableIntState errorCountState;
    /**
     * These constants hold the same values in every instance, so in equals and hashCode only url
     * and filename ever tell two records apart.
     */
    public final Bitmap initialBitmap = null;
    public final boolean initialIsLoading = true;
    public final int initialErrorCounts = 0;

    public FullSizeImageInfo(String str, String str2) {
        this.url = str;
        this.filename = str2;
        this.bitmapState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        // Field initializers run before this body, so initialIsLoading is already true here and
        // the loading state starts as true.
        this.loadingState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(Boolean.valueOf(this.initialIsLoading), SnapshotStateKt.structuralEqualityPolicy());
        this.errorCountState = (ParcelableSnapshotMutableIntState) SnapshotIntStateKt.mutableIntStateOf(this.initialErrorCounts);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullSizeImageInfo)) {
            return false;
        }
        FullSizeImageInfo fullSizeImageInfo = (FullSizeImageInfo) obj;
        if (!Intrinsics.areEqual(this.url, fullSizeImageInfo.url) || !Intrinsics.areEqual(this.filename, fullSizeImageInfo.filename) || !Intrinsics.areEqual(this.initialBitmap, fullSizeImageInfo.initialBitmap)) {
            return false;
        }
        boolean z = fullSizeImageInfo.initialIsLoading;
        return this.initialIsLoading == z && this.initialErrorCounts == fullSizeImageInfo.initialErrorCounts;
    }

    @Override
    public final int hashCode() {
        // The hash is built in steps. url's hash times 31 is mixed with filename by hashString,
        // and the bitmap's hash (0 for null) is added. That sum times 31 is mixed with the loading
        // flag, and the error count's hash is added last.
        int hash = GeneralHelpers.hashString(this.filename, this.url.hashCode() * 31, 31);
        Bitmap bitmap = this.initialBitmap;
        return Integer.hashCode(this.initialErrorCounts) + GeneralHelpers.hashBoolean(this.initialIsLoading, (hash + (bitmap == null ? 0 : bitmap.hashCode())) * 31, 31);
    }

    @Override
    public final String toString() {
        String str = this.url;
        String str2 = this.filename;
        Bitmap bitmap = this.initialBitmap;
        boolean z = this.initialIsLoading;
        int i = this.initialErrorCounts;
        StringBuilder builder = new StringBuilder("FullSizeImageInfo(url=").append(str).append(", filename=").append(str2).append(", initialBitmap=");
        builder.append(bitmap);
        builder.append(", initialIsLoading=");
        builder.append(z);
        builder.append(", initialErrorCounts=");
        return GeneralHelpers.appendIntString(builder, i, ")");
    }
}
