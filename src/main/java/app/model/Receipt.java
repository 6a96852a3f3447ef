/*
 * Parcelable record of a receipt entry: an owning FlaggedAmount, a time range, a count, text
 * fields, a byte payload and a few mutable state fields. The main constructor sets the final
 * fields and leaves active, amount, comment, paid and history at their defaults. The Parcel
 * constructor and writeToParcel move the owner first and then the other fields in one fixed order
 * that both must keep. ParcelCreatorFactory with code 5 is its CREATOR, and the static block
 * creates a ReceiptCompanion.
 */
package app.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import app.credential.ObjectUtils;
import kotlin.jvm.internal.Intrinsics;
import app.ui.ParcelableReader;

public final class Receipt implements Parcelable
{
	static {
		// companion instance
		new ReceiptCompanion(null);
	}

	public static final Creator<Receipt> CREATOR = new ParcelCreatorFactory(5);

	public final FlaggedAmount          owner;
	public final long                   startTime;
	public final long                   endTime;
	public final int                    count;
	public final String                 title;
	public final String                 subtitle;
	public final String                 code;
	public final String                 extra;
	public final byte[]                 data;
	public final String                 tag;
	public       boolean                active;
	public final String                 label;
	public       long                   amount;
	public       String                 comment;
	public       boolean                paid;
	public       HistoryResponse2 history;

	public Receipt(FlaggedAmount owner, long startTime, long endTime, int count, String title, String subtitle, String code, String extra, byte[] data, String tag, String label)
	{
		this.owner     = owner;
		this.startTime = startTime;
		this.endTime   = endTime;
		this.count     = count;
		this.title     = title;
		this.subtitle  = subtitle;
		this.code      = code;
		this.extra     = extra;
		this.data      = data;
		this.tag       = tag;
		this.label     = label;
	}

	public Receipt(Parcel in)
	{
		ClassLoader classLoader = FlaggedAmount.class.getClassLoader();

		// API 34 and above read through ParcelableReader.readOrderInfo; older releases use
		// readParcelable with FlaggedAmount's class loader.
		owner = (FlaggedAmount) (Build.VERSION.SDK_INT >= 34 ? (Parcelable) ParcelableReader.readOrderInfo(in, classLoader) : in.readParcelable(classLoader));

		startTime = in.readLong();
		endTime   = in.readLong();
		count     = in.readInt();
		title     = in.readString();

		// title, subtitle, code and label each pass through Intrinsics.checkNotNull right after
		// reading; extra, tag and comment do not.
		Intrinsics.checkNotNull(title);

		subtitle = in.readString();

		Intrinsics.checkNotNull(subtitle);

		code = in.readString();

		Intrinsics.checkNotNull(code);

		extra = in.readString();
		// createByteArray returns null when a null array was written.
		data  = in.createByteArray();
		tag   = in.readString();

		active = in.readInt() != 0;
		amount = in.readLong();

		comment = in.readString();
		label   = in.readString();

		Intrinsics.checkNotNull(label);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// writeParcelable writes the owner's class name before its data, and readParcelable needs
		// that name to find the class again.
		dest.writeParcelable(owner, 0);

		dest.writeLong(startTime);
		dest.writeLong(endTime);
		dest.writeInt(count);
		dest.writeString(title);
		dest.writeString(subtitle);
		dest.writeString(this.code);
		dest.writeString(extra);
		dest.writeByteArray(this.data);
		dest.writeString(tag);
		dest.writeInt(active ? 1 : 0);
		dest.writeLong(amount);

		// paid and history are not written, so after a round trip they are false and null.
		dest.writeString(this.comment);
		dest.writeString(this.label);
	}
}
