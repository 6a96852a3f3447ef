/*
 * Parcelable and Gson base model with an id and a name, parceled as id then name. Subclasses call
 * super first and then append their own fields. Equality and hashing both use the id alone.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NamedItem implements Parcelable {
	@SerializedName(value="id", alternate="_id")
	public String itemId;
	@SerializedName("name")
	public String name;

	public static final Parcelable.Creator<NamedItem> CREATOR = new Parcelable.Creator<NamedItem>() {
		public NamedItem createFromParcel(Parcel in) {
			return new NamedItem(in);
		}
		public NamedItem[] newArray(int size) {
			return new NamedItem[size];
		}
	};

	public final int describeContents() { return 0; }
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(itemId);
		dest.writeString(name);
	}

	public NamedItem(String itemId, String name) {
		this.itemId = itemId;
		this.name   = name;
	}

	/**
	 * Identity comes first. Otherwise the other object must be a NamedItem with a non-null id
	 * equal to this one, so two distinct items whose ids are both null are unequal.
	 */
	@Override public boolean equals(Object that) {
        if(super.equals(that)) return true;
        return(that instanceof NamedItem &&
               ((NamedItem)that).itemId != null &&
               ((NamedItem)that).itemId.equals(itemId));
	}

	/**
	 * Final, so every subclass hashes by id alone; a null id hashes to 0.
	 */
	@Override public final int hashCode() {
		return(this.itemId != null ? this.itemId.hashCode() : 0);
	}

	public NamedItem(Parcel in) {
		itemId = in.readString();
		name = in.readString();
	}
	public NamedItem(NamedItem other) {
		this.itemId = other.itemId;
		this.name   = other.name;
	}
	public NamedItem() { }
}
