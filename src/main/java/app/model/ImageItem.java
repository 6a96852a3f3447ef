/*
 * NamedItem with two image strings. Its parcel layout is the NamedItem fields followed by image
 * and then imageSelect, and the Parcel constructor reads them in that order.
 */
package app.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class ImageItem extends NamedItem {
    @SerializedName("image")
    public String image;
	@SerializedName("image_select")
	public String imageSelect;

	/**
	 * Unparceling goes through ImageItemCreator, which calls the Parcel constructor below.
	 */
	public static final ImageItemCreator CREATOR = new ImageItemCreator(null);

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(image);
        dest.writeString(imageSelect);
    }

    public ImageItem() { }
    public ImageItem(Parcel in) {
        super(in);
        image       = in.readString();
        imageSelect = in.readString();
    }

	/**
	 * Copies the NamedItem fields through the super copy constructor, then both image strings.
	 */
	public ImageItem(ImageItem other) {
		super(other);
		this.image       = other.image;
		this.imageSelect = other.imageSelect;
	}
}
