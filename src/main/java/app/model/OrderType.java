/*
 * NamedItem describing an order type for display: images, hint texts, features, a default amount
 * and flags, plus transient UI state. The parcel holds the NamedItem fields followed by a fixed
 * sequence that writeToParcel and the Parcel constructor must keep identical. That sequence is not
 * the declaration order, and it leaves out type, sortIndex and viewIndex, so those come back as
 * null or 0 after unparceling.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class OrderType extends NamedItem {
    @SerializedName("group")
    public String group;
    @SerializedName("image")
    public String image;
    @SerializedName("large_image")
    public String largeImage;
    @SerializedName("order_button")
    public String orderButton;
    @SerializedName("features")
    public Feature[] features;
    @SerializedName("order_comment_hint")
    public String orderCommentHint;
    @SerializedName("order_address_from_hint")
    public String orderAddressFromHint;
    @SerializedName("order_address_to_hint")
    public String orderAddressToHint;
    @SerializedName("notepad_address")
    public String notepadAddress;
    @SerializedName("order_price_label")
    public String orderPriceLabel;
    @SerializedName("order_price_hint")
    public String orderPriceHint;
    @SerializedName("description")
    public String description;
    @SerializedName("type")
    public String type;

    @SerializedName("default_amount")
    public long defaultAmount;
    @SerializedName("flags")
    public int flags;

    /**
     * Being transient keeps it out of JSON, but it is written into the parcel, so a selection
     * survives being parceled.
     */
    public transient boolean selected;
    /**
     * Neither index is parceled; after unparceling, both read back as 0.
     */
    public transient int sortIndex;
    public transient int viewIndex;

    public static final Parcelable.Creator<OrderType> CREATOR = new Parcelable.Creator<OrderType>() {
        public OrderType createFromParcel(Parcel in) {
            return new OrderType(in);
        }
        public OrderType[] newArray(int size) {
            return new OrderType[size];
        }
    };

    /**
     * The flags parameter shadows the field. this.flags is the order type's own value, while the
     * bare flags passed to writeTypedArray are the parcel write flags.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(image);
        dest.writeString(largeImage);
        dest.writeString(description);
        dest.writeInt(this.flags);
        // writeTypedArray stores no class names, so this must be read with createTypedArray and
        // Feature.CREATOR, as the constructor does.
        dest.writeTypedArray(features, flags);
        dest.writeString(orderCommentHint);
        dest.writeString(orderAddressFromHint);
        dest.writeString(orderAddressToHint);
        dest.writeString(notepadAddress);
        dest.writeString(orderPriceLabel);
        dest.writeString(orderPriceHint);
        dest.writeLong(defaultAmount);
        dest.writeString(group);
        // The boolean is written as 1 or 0, and the constructor treats any nonzero int as true.
        dest.writeInt(selected ? 1 : 0);
        dest.writeString(orderButton);
    }

    public OrderType() { }
    /**
     * Reads in exactly the order writeToParcel writes, so a new field must be added at the same
     * position in both methods.
     */
    public OrderType(Parcel in) {
        super(in);
        image              = in.readString();
        largeImage         = in.readString();
        description        = in.readString();
        flags              = in.readInt();
        features           = in.createTypedArray(Feature.CREATOR);
        orderCommentHint   = in.readString();
        orderAddressFromHint = in.readString();
        orderAddressToHint = in.readString();
        notepadAddress     = in.readString();
        orderPriceLabel    = in.readString();
        orderPriceHint     = in.readString();
        defaultAmount      = in.readLong();
        group              = in.readString();
        selected           = in.readInt() != 0;
        orderButton        = in.readString();
    }
}
