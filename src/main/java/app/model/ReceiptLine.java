/*
 * Fills a receipt line from JSON through Gson's field names, and passes it across a Parcel, where
 * the constructor and writeToParcel must agree on the field order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One line of a receipt (Receipt2.lines): a name, an optional value text and a price.
 */
public final class ReceiptLine implements Parcelable {
	public static final Parcelable.Creator<ReceiptLine> CREATOR = new ParcelCreatorFactory(8);

	@SerializedName("name")
	public String name;

	@SerializedName("value")
	public String value;

	@SerializedName("price")
	public long price;

	public ReceiptLine() {
	}

	/**
	 * Reads name, value, then price, the order writeToParcel writes them; if only one side
	 * changed, the fields would be misread.
	 */
	public ReceiptLine(Parcel in) {
		name = in.readString();
		value = in.readString();
		price = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(value);
		dest.writeLong(price);
	}
}
