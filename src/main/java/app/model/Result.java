/*
 * Parcelable base for models carrying a string id, read from the JSON key id or _id. equals treats
 * null and empty ids as the same absent id and compares non-empty ones with
 * ObjectUtils.textEquals. hashCode uses the id's String hash, which is 0 for both null and the
 * empty string, so absent ids hash alike.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.credential.ObjectUtils;

public class Result implements Parcelable
{
    public static final ResultCreator CREATOR;
    @SerializedName(alternate = { "_id" }, value = "id")
    public String id;
    
    static {
        CREATOR = new ResultCreator(null);
    }
    
    public Result(final Parcel parcel) {
        this.id = parcel.readString();
    }
    
    public Result() {
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o != this) {
            if (o instanceof Result) {
                final CharSequence id = ((Result)o).id;
                // Only the other id's emptiness is checked first; a non-empty other id can match
                // only through textEquals.
                if (id != null && id.length() != 0) {
                    if (ObjectUtils.textEquals(id, this.id)) {
                        return true;
                    }
                }
                else if (this.id == null || this.id.length() == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        int hashCode;
        if (this.id != null) {
            hashCode = this.id.hashCode();
        }
        else {
            hashCode = 0;
        }
        return hashCode;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeString(this.id);
    }
}
