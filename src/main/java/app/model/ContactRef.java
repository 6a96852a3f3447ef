package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The payment of an order: its method code (PaymentMethodUtils reads "card", "cash" …), the id of
 * the card or merchant it uses, and the user's note.
 */
public final class ContactRef implements Parcelable {
	public static final Parcelable.Creator<ContactRef> CREATOR = new ParcelCreatorFactory(6);

	@SerializedName("type")
	public String type;

	@SerializedName("value")
	public String value;

	@SerializedName("note")
	public String note;

	public ContactRef() {
	}

	/**
	 * Reads type, value and note, in the order writeToParcel writes them.
	 */
	public ContactRef(Parcel in) {
		type = in.readString();
		value = in.readString();
		note = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(value);
		dest.writeString(note);
	}
}
