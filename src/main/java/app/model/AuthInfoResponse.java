/*
 * Holds four nullable strings (title, message, button text and url) that Gson fills from JSON keys
 * and that travel between Android components as a Parcelable. The no-argument constructor goes
 * through the mask constructor so that every field starts null. The Parcel constructor reads back
 * exactly what writeToParcel writes. equals, hashCode and toString all cover the same four fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class AuthInfoResponse implements Parcelable {
    public static final AuthInfoCreator CREATOR = new AuthInfoCreator(null);

    @SerializedName("title")
    public final String title;

    @SerializedName("message")
    public final String message;

    @SerializedName("button_text")
    public final String buttonText;

    @SerializedName("url")
    public final String url;

    public AuthInfoResponse(String title, String message, String buttonText, String url) {
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.url = url;
    }

    /**
     * Each set bit of mask turns one argument into null: 1 title, 2 message, 4 buttonText, 8 url.
     * For example, mask 5 keeps only message and url.
     */
    public AuthInfoResponse(String title, String message, String buttonText, String url, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : buttonText, (mask & 8) != 0 ? null : url);
    }

    public AuthInfoResponse() {
        // Mask 15 sets all four bits, so every field is null.
        this(null, null, null, null, 15, null);
    }

    public AuthInfoResponse(Parcel parcel) {
        // Reads title, message, buttonText and url in writeToParcel's order; changing one side
        // alone shifts every later field.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        else if (!(other instanceof AuthInfoResponse))
            return false;
        else {
            AuthInfoResponse that = (AuthInfoResponse) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals; the checks
            // stop at the first differing field.
            if (!Intrinsics.areEqual(this.title, that.title))
                return false;
            else if (!Intrinsics.areEqual(this.message, that.message))
                return false;
            else if (!Intrinsics.areEqual(this.buttonText, that.buttonText))
                return false;
            else if (!Intrinsics.areEqual(this.url, that.url))
                return false;
            else
                return true;
        }
    }

    public int hashCode() {
        // Builds ((title*31 + message)*31 + buttonText)*31 + url, counting 0 for each null field.
        int hash = this.title == null ? 0 : this.title.hashCode();
        hash = (hash * 31 + (this.message == null ? 0 : this.message.hashCode())) * 31;
        hash = (hash + (this.buttonText == null ? 0 : this.buttonText.hashCode())) * 31;
        return hash + (this.url == null ? 0 : this.url.hashCode());
    }

    public String toString() {
        return "AuthInfoResponse(title=" + this.title + ", message=" + this.message + ", buttonText=" + this.buttonText + ", url=" + this.url + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.message);
        parcel.writeString(this.buttonText);
        parcel.writeString(this.url);
    }
}
