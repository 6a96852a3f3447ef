/*
 * RatingInfo subclass that adds an amount, a flags bit set and a title, mapped by Gson and
 * parcelled after the RatingInfo fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class FlaggedAmount extends RatingInfo {
    @SerializedName("amount")
    public long amount;

    @SerializedName("flags")
    public long flags;

    /** The offer's title; an offer with one, flag bit 0 and a prepaid order opens the order's extra view. */
    @SerializedName("title")
    public String title;
    public static final Parcelable.Creator<FlaggedAmount> CREATOR;

    static {
        new OptionInit(null);
        CREATOR = new ParcelCreatorFactory(2);
    }

    /**
     * Writes flags before amount, and the Parcel constructor reads them in that same order.
     * Swapping either side alone would swap the two values.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeLong(this.flags);
        parcel.writeLong(this.amount);
        parcel.writeString(this.title);
    }

    /**
     * Sets the inherited itemId plus amount and flags; title stays null.
     */
    public FlaggedAmount(String id, long amount, long flags) {
        this();
        this.itemId = id;
        this.amount = amount;
        this.flags = flags;
    }

    public FlaggedAmount(Parcel parcel) {
        super(parcel);
        this.flags = parcel.readLong();
        this.amount = parcel.readLong();
        this.title = parcel.readString();
    }

    public FlaggedAmount() {
    }
}
