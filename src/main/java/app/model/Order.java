/*
 * Holds an order's text, amounts, payment choice, tips, wait times and version. Gson fills it from
 * keys such as "id" or "_id" and "title" or "date", and components pass it to each other as a
 * Parcel. writeToParcel writes the fields in one fixed order and the Parcel constructor reads them
 * back in that order; in the parcel, version sits right after id rather than in its place among
 * the fields.
 */
package app.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import app.ui.ParcelableReader;
import com.google.gson.annotations.SerializedName;

public class Order implements Parcelable
{
	@SerializedName(value = "id", alternate = { "_id" })
	public String id;

	@SerializedName(value = "title", alternate = { "date" })
	public String title;

	@SerializedName("type")
	public String type;

	@SerializedName("comment")
	public String comment;

	@SerializedName("phone")
	public String phone;

	@SerializedName("amount")
	public long amount;

	@SerializedName("min_amount")
	public long minAmount;

	@SerializedName("bonus_amount")
	public long bonusAmount;

	@SerializedName("payment")
	public ContactRef payment;

	@SerializedName("payment_methods")
	public String[] paymentMethods;

	@SerializedName("tip_amount")
	public long tipAmount;

	@SerializedName("tip_suggestion_amount")
	public long[] tipSuggestionAmounts;

	@SerializedName("tip_default_amount")
	public long tipDefaultAmount;

	@SerializedName("flags")
	public int flags;

	@SerializedName("ver")
	public long version;

	@SerializedName("paid_wait_times")
	public PaidWaitTime[] paidWaitTimes;

	/** What was paid of the order already; the rest of amount is due. */
	@SerializedName("prepayment_amount")
	public long prepaymentAmount;

	public static final OrderCreator CREATOR = new OrderCreator(null);

	public Order()
	{}

	public Order(Parcel in)
	{
		id      = in.readString();
		version = in.readLong();
		title   = in.readString();
		comment = in.readString();
		phone   = in.readString();
		amount  = in.readLong();

		minAmount   = in.readLong();
		bonusAmount = in.readLong();

		ClassLoader classLoader = ContactRef.class.getClassLoader();

		// From API 34 on, ContactRef is read through ParcelableReader.readContactRef; below that,
		// readParcelable is given ContactRef's loader.
		payment = (ContactRef) (Build.VERSION.SDK_INT >= 34 ? (Parcelable) ParcelableReader.readContactRef(in, classLoader) : in.readParcelable(classLoader));

		// createStringArray and createLongArray return null when a null array was written, so
		// absent arrays stay null.
		paymentMethods = in.createStringArray();

		tipAmount = in.readLong();

		tipSuggestionAmounts = in.createLongArray();

		tipDefaultAmount = in.readLong();
		flags            = in.readInt();

		paidWaitTimes = in.createTypedArray(PaidWaitTime.CREATOR);
		prepaymentAmount = in.readLong();
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(id);
		dest.writeLong(version);
		dest.writeString(title);
		dest.writeString(comment);
		dest.writeString(phone);
		dest.writeLong(amount);

		dest.writeLong(minAmount);
		dest.writeLong(bonusAmount);
		dest.writeParcelable(payment, 0);

		dest.writeStringArray(paymentMethods);

		dest.writeLong(tipAmount);
		dest.writeLongArray(tipSuggestionAmounts);

		dest.writeLong(tipDefaultAmount);
		// this.flags is the field; the parameter named flags holds the parcel write flags.
		dest.writeInt(this.flags);

		dest.writeTypedArray(paidWaitTimes, 0);
		dest.writeLong(prepaymentAmount);
	}

	/**
	 * Returns false in this class; the method is not final, so subclasses can override it.
	 */
	public boolean isPaid()
	{
		return false;
	}
}
