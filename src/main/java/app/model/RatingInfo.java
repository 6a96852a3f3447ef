/*
 * Coordinates with a rating and a distance, parceled as the Coordinates fields followed by rating
 * and then distance, and read back in the same order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RatingInfo extends Coordinates {
    @SerializedName("rating")
    public int rating;
    @SerializedName("distance")
    public int distance;

    /**
     * Shared zero-length array that callers can use instead of allocating a new empty one; having
     * no elements, it cannot be changed.
     */
    public static final RatingInfo[] EMPTY = new RatingInfo[0];
    public static final Parcelable.Creator<RatingInfo> CREATOR = new Parcelable.Creator<RatingInfo>() {
        public RatingInfo createFromParcel(Parcel in) {
            return new RatingInfo(in);
        }
        public RatingInfo[] newArray(int size) {
            return new RatingInfo[size];
        }
    };

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(rating);
        dest.writeInt(distance);
    }

    public RatingInfo() { }
    public RatingInfo(Parcel in) {
        super(in);
        rating   = in.readInt();
        distance = in.readInt();
    }

    /**
     * Copies the Coordinates part through the super copy constructor, then both ints.
     */
    public RatingInfo(RatingInfo other) {
        super(other);
        rating   = other.rating;
        distance = other.distance;
    }
}
