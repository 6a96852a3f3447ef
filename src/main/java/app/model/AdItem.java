package app.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import app.ui3.ParcelCreator;

/**
 * A category of the classifieds board: id and name (NamedItem), the number of ads in it, and the
 * rules of the ad form for it (flags bit 0: a placeholder is shown, bit 1: a date may be picked;
 * pickCount, limit, prefix and example of the text field).
 */
public final class AdItem extends NamedItem {
	public static final Creator<AdItem> CREATOR = new ParcelCreator(17);

	@SerializedName("count")
	public int count;

	@SerializedName("flags")
	public int flags;

	@SerializedName("pick_count")
	public int pickCount;

	@SerializedName("limit")
	public int limit;

	@SerializedName("prefix")
	public String prefix;

	@SerializedName("example")
	public String example;

	@SerializedName("placeholder")
	public String placeholderText;

	public AdItem() {
	}

	/**
	 * Reads what writeToParcel writes: the NamedItem strings, then this class's fields.
	 */
	public AdItem(Parcel in) {
		super(in);
		count = in.readInt();
		flags = in.readInt();
		pickCount = in.readInt();
		limit = in.readInt();
		prefix = in.readString();
		example = in.readString();
		placeholderText = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(count);
		dest.writeInt(this.flags);
		dest.writeInt(pickCount);
		dest.writeInt(limit);
		dest.writeString(prefix);
		dest.writeString(example);
		dest.writeString(placeholderText);
	}
}
