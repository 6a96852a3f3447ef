package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The receipt of an order (the "receipt" request): its lines, the total and the bonus taken off
 * it. ReceiptRequest sets orderId and amount, the order and price it was asked for.
 */
public final class Receipt2 implements Parcelable {
	public static final Parcelable.Creator<Receipt2> CREATOR = new ParcelCreatorFactory(7);

	@SerializedName("lines")
	public ReceiptLine[] lines;

	@SerializedName("total")
	public long total;

	@SerializedName("bonus")
	public long bonus;

	public transient String orderId;

	public transient long amount;

	public Receipt2() {
	}

	/**
	 * Reads what writeToParcel writes, in the same order.
	 */
	public Receipt2(Parcel in) {
		lines = in.createTypedArray(ReceiptLine.CREATOR);
		total = in.readLong();
		bonus = in.readLong();
		orderId = in.readString();
		amount = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedArray(lines, flags);
		dest.writeLong(total);
		dest.writeLong(bonus);
		dest.writeString(orderId);
		dest.writeLong(amount);
	}
}
