/*
 * Carries a pending payment method choice through saved state as a Parcelable. writeToParcel
 * writes the offer and six plain fields in a fixed order, and the Parcel constructor reads them
 * back in that same order.
 */
package app.ui;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import app.model.FlaggedAmount;

/**
 * A payment method choice that waits for the payment methods screen to return, kept in the
 * screen's saved state under "select_payment_method_on_resume".
 */
public final class ScrollLayoutModifier implements Parcelable {
    /**
     * Android looks up a static field with exactly this name when it rebuilds the object from a
     * parcel.
     */
    public static final Parcelable.Creator<ScrollLayoutModifier> CREATOR = new ParcelCreator();

    public final FlaggedAmount offer;
    public final String orderId;
    public final int type;
    public final String value;
    public final long amount;
    public final int mode;
    public final String source;

    public ScrollLayoutModifier(FlaggedAmount offer, String orderId, int type, String value, long amount, int mode, String source) {
        this.offer = offer;
        this.orderId = orderId;
        this.type = type;
        this.value = value;
        this.amount = amount;
        this.mode = mode;
        this.source = source;
    }

    public ScrollLayoutModifier(Parcel in) {
        ClassLoader loader = FlaggedAmount.class.getClassLoader();
        // API 34 and later read through ParcelableReader.readOrderInfo, and older levels through
        // the untyped readParcelable. Both get FlaggedAmount's class loader so that the offer's
        // class can be found.
        offer = (FlaggedAmount) (Build.VERSION.SDK_INT >= 34 ? (Parcelable) ParcelableReader.readOrderInfo(in, loader) : in.readParcelable(loader));
        // Each read must match the type and place of its write in writeToParcel, or every later
        // field is misread.
        orderId = in.readString();
        type = in.readInt();
        value = in.readString();
        amount = in.readLong();
        mode = in.readInt();
        source = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor, so a new field goes in the same
        // place in both.
        dest.writeParcelable(offer, flags);
        dest.writeString(orderId);
        dest.writeInt(type);
        dest.writeString(value);
        dest.writeLong(amount);
        dest.writeInt(mode);
        dest.writeString(source);
    }
}
