/*
 * Parcelable and Gson model of an image and text pair. The parcel holds image then text, and they
 * are read back in that order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Feature implements Parcelable {
	@SerializedName("image")
	public String image;
    @SerializedName("text")
	public String text;
	/**
	 * Transient and left out of the parcel, so every object rebuilt from a Parcel starts with 0
	 * here.
	 */
	public transient int position;

	public int describeContents() { return 0; }
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(image);
		dest.writeString(text);
	}
	public static final Parcelable.Creator<Feature> CREATOR = new Parcelable.Creator<Feature>() {
		public Feature createFromParcel(Parcel in) {
			return new Feature(in);
		}
		public Feature[] newArray(int size) {
			return new Feature[size];
		}
	};
	public Feature(Parcel in) {
		image = in.readString();
		text  = in.readString();
	}
}
