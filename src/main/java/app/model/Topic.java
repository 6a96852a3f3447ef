/*
 * NamedItem subclass that adds comment, description and confirm strings and a TextLimit array of
 * questions, mapped by Gson and sent through a Parcel.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui3.ParcelCreator;

import com.google.gson.annotations.SerializedName;

public final class Topic extends NamedItem {
    public static final Parcelable.Creator<Topic> CREATOR;
    @SerializedName("comment")
    public String comment;

    @SerializedName("description")
    public String description;

    @SerializedName("confirm")
    public String confirm;

    @SerializedName("questions")
    public TextLimit[] questions;

    public Topic(Parcel parcel) {
        // After NamedItem's fields, reads the three strings and then questions, in writeToParcel's
        // order. questions is rebuilt with TextLimit.CREATOR, and a null array comes back null.
        super(parcel);
        comment = parcel.readString();
        description = parcel.readString();
        confirm = parcel.readString();
        questions = parcel.createTypedArray(TextLimit.CREATOR);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(comment);
        parcel.writeString(description);
        parcel.writeString(confirm);
        parcel.writeTypedArray(questions, flags);
    }

    static {
        new SettingsInit(null);
        CREATOR = new ParcelCreator(29);
    }
}
