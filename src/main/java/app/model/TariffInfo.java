/*
 * Order carrying a tariff name, extra prices, help topics and addresses. These are parceled after
 * the Order fields in the order tariff, prices, topics, addresses, which the Parcel constructor
 * mirrors.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class TariffInfo extends Order {
    @SerializedName("tariff")
    public String tariff;
	@SerializedName("add_prices")
    public int addPrices[];
	@SerializedName("help")
	public Topic help[];
	@SerializedName("addresses")
	public Coordinates addresses[];

    public static final Parcelable.Creator<TariffInfo> CREATOR = new Parcelable.Creator<TariffInfo>() {
        public TariffInfo createFromParcel(Parcel in) {
            return new TariffInfo(in);
        }
        public TariffInfo[] newArray(int size) {
            return new TariffInfo[size];
        }
    };

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(tariff);
        // writeIntArray and writeTypedArray accept null, and createIntArray and createTypedArray
        // return null for it, so null arrays survive the round trip.
        dest.writeIntArray(addPrices);
        dest.writeTypedArray(help, flags);
        dest.writeTypedArray(addresses, flags);
    }

    public TariffInfo() { }
    public TariffInfo(Parcel in) {
        super(in);
        tariff    = in.readString();
        addPrices = in.createIntArray();
	    // Typed arrays store no class names, so each must be read with the element type's own
	    // CREATOR.
	    help      = in.createTypedArray(Topic.CREATOR);
        addresses = in.createTypedArray(Coordinates.CREATOR);
    }
}
