package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The content of a feedback answer (FeedbackResponse.content) shown in the ad lists: a title, the
 * date text that AppUtils.parseDateTime reads, an amount (0 or less: none) and a comment.
 */
public final class ParcelableItem implements Parcelable {
	public static final Parcelable.Creator<ParcelableItem> CREATOR = new AuxCreator(null);

	@SerializedName("title")
	public String title;

	@SerializedName("date")
	public String dateString;

	@SerializedName("amount")
	public int amount;

	@SerializedName("comment")
	public String comment;

	/** The id of the ad's category, as the ad editor sends it (ProductItem's category_id). */
	@SerializedName("category_id")
	public String categoryId;

	public ParcelableItem() {
	}

	public ParcelableItem(Parcel in) {
		title = in.readString();
		dateString = in.readString();
		amount = in.readInt();
		comment = in.readString();
		categoryId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(dateString);
		dest.writeInt(amount);
		dest.writeString(comment);
		dest.writeString(categoryId);
	}
}
