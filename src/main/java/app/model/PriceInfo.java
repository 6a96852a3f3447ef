/*
 * Gson-mapped price answer with PriceOption entries, tariff types, an expiry and other fields,
 * which can also cross a Parcel. findPriceById picks one entry out of prices. createdAtRealtime is
 * stamped with SystemClock.elapsedRealtime only when a fresh instance is built, and it is carried
 * unchanged through the Parcel. A restored copy therefore keeps its original creation time.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;
import app.ui3.ParcelCreator;

import com.google.gson.annotations.SerializedName;

public final class PriceInfo implements Parcelable {
    public static final Parcelable.Creator<PriceInfo> CREATOR;

    /**
     * tzOffset starts at -1, and Gson keeps that value when tz_offset is missing, since the class
     * has a no-argument constructor it can build instances with.
     */
    @SerializedName("tz_offset")
    public int tzOffset = -1;

    @SerializedName("length")
    public double length;

    @SerializedName("ep")
    public String endpoint;

    @SerializedName("expires")
    public long expires;

    @SerializedName("prices")
    public PriceOption[] prices;

    @SerializedName("tariffs")
    public OrderType[] tariffs;
    /**
     * Marked transient, so Gson neither reads nor writes it, though it is still parcelled.
     */
    public final transient long createdAtRealtime;

    @SerializedName("confirm_message")
    public String confirmMessage;

    // With an empty id, the first price without an id matches.
    public final PriceOption findPriceById(String id) {
        PriceOption[] prices = this.prices;
        if (prices != null) {
            // A null id is handled like a zero-length one, and null entries are skipped. Otherwise
            // only an exact equals match is returned. The result is null when nothing matches or
            // prices is null.
            boolean noId = id == null || id.length() == 0;
            for (PriceOption price : prices) {
                if (price != null) {
                    String priceId = price.id;
                    if (noId ? priceId == null || priceId.length() == 0 : Intrinsics.areEqual(id, priceId)) {
                        return price;
                    }
                }
            }
        }
        return null;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order of the Parcel constructor. prices and tariffs go
     * through writeTypedArray and come back through each class's CREATOR, and a null array comes
     * back null.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.tzOffset);
        parcel.writeDouble(this.length);
        parcel.writeString(this.endpoint);
        parcel.writeLong(this.expires);
        parcel.writeTypedArray(this.prices, flags);
        parcel.writeTypedArray(this.tariffs, flags);
        parcel.writeLong(this.createdAtRealtime);
        parcel.writeString(this.confirmMessage);
    }

    public PriceInfo() {
        // Only fresh instances take the clock reading; the Parcel constructor copies the written
        // value instead.
        this.createdAtRealtime = SystemClock.elapsedRealtime();
    }

    public PriceInfo(Parcel parcel) {
        this.tzOffset = parcel.readInt();
        this.length = parcel.readDouble();
        this.endpoint = parcel.readString();
        this.expires = parcel.readLong();
        this.prices = parcel.createTypedArray(PriceOption.CREATOR);
        this.tariffs = parcel.createTypedArray(OrderType.CREATOR);
        this.createdAtRealtime = parcel.readLong();
        this.confirmMessage = parcel.readString();
    }

    static {
        new ListInit(null);
        CREATOR = new ParcelCreator(24);
    }
}
