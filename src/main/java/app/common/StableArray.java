package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import ui.ItemList;

/**
 * An array that the screens treat as an immutable value: equal by content, so a state that holds
 * one compares and recomposes by what it lists. It parcels as its length and then each element.
 */
public final class StableArray<T> implements Parcelable {
    /** Reads what writeToParcel wrote, as ui.ItemList (ParcelCreator's kind 5) reads the same layout. */
    public static final Parcelable.Creator<StableArray> CREATOR = new Parcelable.Creator<StableArray>() {
        @Override
        public StableArray createFromParcel(Parcel source) {
            return new StableArray(ItemList.CREATOR.createFromParcel(source).values);
        }

        @Override
        public StableArray[] newArray(int size) {
            return new StableArray[size];
        }
    };

    public final T[] items;

    public StableArray(T[] items) {
        this.items = items;
    }

    public final int getSize() {
        return items.length;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof StableArray && Arrays.equals(items, ((StableArray) other).items);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(items);
    }

    @Override
    public final String toString() {
        return "StableArray(items=" + Arrays.toString(items) + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(items.length);
        for (T item : items) {
            dest.writeValue(item);
        }
    }
}
