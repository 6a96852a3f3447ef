package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The texts of a tariff's price: a title and a comment that DateTimeDialogClickListener shows as
 * an alert when it is not empty. PriceOption adds the amounts.
 */
public class QuoteDetail implements Parcelable {
	public static final Parcelable.Creator<QuoteDetail> CREATOR = new ParcelCreatorFactory(10);

	@SerializedName("title")
	public String title;

	@SerializedName("comment")
	public String comment;

	public QuoteDetail() {
	}

	/**
	 * Reads title and comment, in the order writeToParcel writes them.
	 */
	public QuoteDetail(Parcel in) {
		title = in.readString();
		comment = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(comment);
	}
}
