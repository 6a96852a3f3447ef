/*
 * NamedItem with a maximum length and long flags, which Gson fills from max_length and flags. The
 * parcel carries the NamedItem part, then flags, then maxLength, and the Parcel constructor reads
 * them back in that order.
 */
package app.model;

import android.os.Parcel;

import app.ui3.ParcelCreator;
import com.google.gson.annotations.SerializedName;

public final class TextLimit extends NamedItem
{
	static {
		// companion instance
		new SettingsHolder(null);
	}

	public static final Creator<TextLimit> CREATOR = new ParcelCreator(28);

	@SerializedName("max_length")
	public int maxLength;

	@SerializedName("flags")
	public long flags;

	public TextLimit(Parcel in)
	{
		super(in);
		flags     = in.readLong();
		maxLength = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeLong(this.flags);
		dest.writeInt(maxLength);
	}
}
