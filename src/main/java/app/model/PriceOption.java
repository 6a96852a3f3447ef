/*
 * One price choice inside PriceInfo's prices: amounts, display prefix and postfix, colors, flags,
 * a confirm message, a prepayment and surge texts. Gson maps these from JSON, and they are
 * parcelled after QuoteDetail's fields. status is transient and is not written to the Parcel
 * either, so both a Gson-built and a restored instance start with it at 0.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui3.ParcelCreator;

import com.google.gson.annotations.SerializedName;

public final class PriceOption extends QuoteDetail {
    /**
     * PriceInfo rebuilds its prices array from a Parcel through this CREATOR.
     */
    public static final Parcelable.Creator<PriceOption> CREATOR;

    /**
     * May be null; PriceInfo.findPriceById treats a null id and a zero-length id alike.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("amount")
    public long amount;

    @SerializedName("min_amount")
    public long minAmount;

    @SerializedName("hard_min_amount")
    public long hardMinAmount;

    @SerializedName("show_amount")
    public long showAmount;

    @SerializedName("show_amount_prefix")
    public String showAmountPrefix;

    @SerializedName("show_amount_postfix")
    public String showAmountPostfix;

    @SerializedName("show_old_amount")
    public long showOldAmount;

    @SerializedName("amount_color")
    public int amountColor;

    @SerializedName("order_button")
    public String orderButton;

    @SerializedName("flags")
    public long flags;

    /**
     * Private, unlike the other fields. Gson still fills it by reflection, and callers read it
     * through getConfirmMessage.
     */
    @SerializedName("confirm_message")
    private String confirmMessage;

    @SerializedName("prepayment_amount")
    public long prepaymentAmount;

    // The surge block of the tariff screen: shown while its color is not 0, with the same alpha
    // rule as amountColor.
    @SerializedName("surge_color")
    public int surgeColor;

    @SerializedName("surge_title")
    public String surgeTitle;

    @SerializedName("surge_message")
    public String surgeMessage;

    /** Cleared to 0 for every price of a route whose price request failed (ServerRequest). */
    public transient int status;

    public final String getConfirmMessage() {
        return this.confirmMessage;
    }

    /**
     * Fields follow super.writeToParcel in this exact order, which the Parcel constructor mirrors
     * call for call: writeLong against readLong, writeInt against readInt. A new field must be
     * added at the same spot on both sides, or every later value is read from the wrong position.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(id);
        parcel.writeLong(this.amount);
        parcel.writeLong(this.minAmount);
        parcel.writeLong(this.hardMinAmount);
        parcel.writeLong(this.showAmount);
        parcel.writeString(this.showAmountPrefix);
        parcel.writeString(this.showAmountPostfix);
        parcel.writeLong(this.showOldAmount);
        parcel.writeInt(this.amountColor);
        parcel.writeString(this.orderButton);
        parcel.writeLong(this.flags);
        parcel.writeString(this.confirmMessage);
        parcel.writeLong(this.prepaymentAmount);
        parcel.writeInt(this.surgeColor);
        parcel.writeString(this.surgeTitle);
        parcel.writeString(this.surgeMessage);
    }

    static {
        new PriceInit(null);
        CREATOR = new ParcelCreator(23);
    }

    /**
     * Leaves every field at its Java default (amounts and colors 0, strings null), which Gson then
     * overwrites for each key present.
     */
    public PriceOption() {
    }

    public PriceOption(Parcel parcel) {
        // super(parcel) consumes QuoteDetail's fields first, matching super.writeToParcel at the
        // start of the write side.
        super(parcel);
        id = parcel.readString();
        this.amount = parcel.readLong();
        this.minAmount = parcel.readLong();
        this.hardMinAmount = parcel.readLong();
        this.showAmount = parcel.readLong();
        this.showAmountPrefix = parcel.readString();
        this.showAmountPostfix = parcel.readString();
        this.showOldAmount = parcel.readLong();
        this.amountColor = parcel.readInt();
        this.orderButton = parcel.readString();
        this.flags = parcel.readLong();
        this.confirmMessage = parcel.readString();
        this.prepaymentAmount = parcel.readLong();
        this.surgeColor = parcel.readInt();
        this.surgeTitle = parcel.readString();
        this.surgeMessage = parcel.readString();
    }
}
