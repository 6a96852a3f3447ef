/*
 * ServiceOption paired with an int index. It is parceled as the ServiceOption fields followed by
 * the index. Two items are equal only when both their id and their index match.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class IndexedItem extends ServiceOption {
    public int index;

    public static final android.os.Parcelable.Creator<IndexedItem> CREATOR = new android.os.Parcelable.Creator<IndexedItem>() {
        public IndexedItem createFromParcel(Parcel in) {
            return new IndexedItem(in);
        }
        public IndexedItem[] newArray(int size) {
            return new IndexedItem[size];
        }
    };

    /**
     * Anything that is not an IndexedItem, null included, compares unequal. The same id at index 0
     * and at index 1 also compares unequal.
     */
    @Override
    public final boolean equals(Object o) {
        IndexedItem item;
        if(o instanceof IndexedItem) {
            item = (IndexedItem) o;
        } else {
            item = null;
        }
        return(item != null &&
		       item.id    == id &&
               item.index == index);
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(index);
    }

    public IndexedItem(Parcel in) {
        super(in);
        index = in.readInt();
    }

	public IndexedItem(IndexedItem other) {
		super(other);
		this.index = other.index;
	}

	/**
	 * Builds an item from an existing option through ServiceOption's copy constructor, then
	 * attaches the given index.
	 */
	public IndexedItem(ServiceOption option, int index) {
		super(option);
		this.index = index;
	}

    public IndexedItem() { }
}
