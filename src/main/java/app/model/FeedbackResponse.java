/*
 * Feedback reply that Gson reads and that components pass to each other as a Parcel. After the
 * Result part, the parcel carries an image count and array, flags, status, status2, phone and a
 * nested ParcelableItem, and the Parcel constructor reads them back in that same order. The static
 * block creates a FeedbackCompanion.
 */
package app.model;

import android.os.Build;
import android.os.Parcel;

import app.ui.ParcelableReader;
import app.ui3.ParcelCreator;
import com.google.gson.annotations.SerializedName;

public final class FeedbackResponse extends Result
{
	static {
		// companion instance
		new FeedbackCompanion(null);
	}

	public static final Creator<FeedbackResponse> CREATOR = new ParcelCreator(18);

	@SerializedName("content")
	public ParcelableItem content;

	@SerializedName("flags")
	public int flags;

	@SerializedName("status")
	public String status;

	@SerializedName("status2")
	public String status2;

	@SerializedName("phone")
	public String phone;

	@SerializedName("images")
	public String[] images;

	public FeedbackResponse()
	{}

	public FeedbackResponse(Parcel in)
	{
		super(in);

		int n = in.readInt();

		// A zero count leaves images null, so a null array and an empty array both come back as
		// null.
		if (n > 0) {
			String[] terms = new String[n];

			in.readStringArray(terms);

			images = terms;
		}

		flags = in.readInt();

		status  = in.readString();
		status2 = in.readString();
		phone   = in.readString();

		ClassLoader classLoader = FeedbackResponse.class.getClassLoader();

		// From API 34 on, the nested item is read through ParcelableReader.readParcelableItem;
		// below that, readParcelable is given this class's loader.
		content = (Build.VERSION.SDK_INT >= 34 ? (ParcelableItem) ParcelableReader.readParcelableItem(in, classLoader) : in.<ParcelableItem>readParcelable(classLoader));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writes id directly instead of calling super.writeToParcel.
		dest.writeString(id);

		String[] images = this.images;

		if (images != null && images.length > 0) {
			dest.writeInt(images.length);
			dest.writeStringArray(images);
		}
		else {
			dest.writeInt(0);
		}

		dest.writeInt(this.flags);

		dest.writeString(status);
		dest.writeString(status2);
		dest.writeString(this.phone);
		dest.writeParcelable(content, 0);
	}
}
