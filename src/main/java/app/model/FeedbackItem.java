/*
 * NamedItem with one extra comment string, parcelled after NamedItem's own fields.
 */
package app.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class FeedbackItem extends NamedItem {
    @SerializedName("comment")
    public String comment;

    public FeedbackItem() {
    }

    public FeedbackItem(Parcel parcel) {
        // super(parcel) must consume NamedItem's fields first, so that comment is read from the
        // spot where writeToParcel puts it, right after super.writeToParcel.
        super(parcel);
        this.comment = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.comment);
    }

    static {
        new ConstructorMarkerF(null);
    }
}
