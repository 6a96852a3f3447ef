/*
 * Parcelable creator for ImageItem: createFromParcel calls the ImageItem(Parcel) constructor, and
 * newArray returns an all-null array of the given size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageItemCreator implements Parcelable.Creator<ImageItem> {
	public ImageItemCreator(DefaultConstructorMarker marker) { }

	public ImageItem createFromParcel(Parcel in) {
        return new ImageItem(in);
    }

	public ImageItem[] newArray(int size) {
        return new ImageItem[size];
    }
}
