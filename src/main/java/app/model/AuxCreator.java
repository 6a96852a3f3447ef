/*
 * Parcelable creator that rebuilds each ParcelableItem by passing the Parcel to the item's own
 * Parcel constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuxCreator implements Parcelable.Creator<ParcelableItem> {
	public AuxCreator(DefaultConstructorMarker marker) { }

	public ParcelableItem createFromParcel(Parcel in) {
        return new ParcelableItem(in);
    }

	/**
	 * Every slot of the returned array starts null.
	 */
	public ParcelableItem[] newArray(int size) {
        return new ParcelableItem[size];
    }
}
