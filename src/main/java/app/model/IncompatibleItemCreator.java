/*
 * Parcelable creator for IncompatibleItem: createFromParcel delegates to the
 * IncompatibleItem(Parcel) constructor, and newArray returns a null-filled array of the requested
 * size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IncompatibleItemCreator implements Parcelable.Creator<IncompatibleItem> {
	public IncompatibleItemCreator(DefaultConstructorMarker marker) { }

	public IncompatibleItem createFromParcel(Parcel in) {
        return new IncompatibleItem(in);
    }

	public IncompatibleItem[] newArray(int size) {
        return new IncompatibleItem[size];
    }
}
