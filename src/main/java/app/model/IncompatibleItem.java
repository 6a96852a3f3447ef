/*
 * NamedItem that also carries a string array and a transient count. Both are written to the parcel
 * after the NamedItem fields, in that order.
 */
package app.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class IncompatibleItem extends NamedItem {
    @SerializedName("incompatible")
    public String[] incompatible;

    /**
     * Being transient keeps it out of JSON, but writeToParcel still writes it, so it survives
     * parceling.
     */
    public transient int cachedCount;

    public static final IncompatibleItemCreator CREATOR = new IncompatibleItemCreator(null);

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringArray(incompatible);
        dest.writeInt(cachedCount);
    }

    public IncompatibleItem() { }
    public IncompatibleItem(Parcel in) {
        super(in);
        incompatible = in.createStringArray();
        cachedCount  = in.readInt();
    }

	public IncompatibleItem(IncompatibleItem other) {
		super(other);
		// The copy shares the same array object as the source, so changing an element through one
		// changes both.
		this.incompatible = other.incompatible;
		this.cachedCount  = other.cachedCount;
	}
}
