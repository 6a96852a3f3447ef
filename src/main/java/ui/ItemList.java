package ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.ui3.ParcelCreator;

/**
 * An immutable list of parcelable items, such as the registration screen's password methods.
 * ParcelCreator(5) reads it back: the count, then each item through readValue.
 */
public final class ItemList implements Parcelable {
    public static final Parcelable.Creator<ItemList> CREATOR = new ParcelCreator(5);

    public final Object[] values;

    public ItemList(Object[] values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ItemList && Arrays.equals(values, ((ItemList) obj).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        return "ItemList(values=" + Arrays.toString(values) + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(values.length);
        for (Object value : values) {
            parcel.writeValue(value);
        }
    }
}
