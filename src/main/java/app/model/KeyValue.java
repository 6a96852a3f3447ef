/*
 * Immutable pair of nullable key and value strings that can cross a Parcel. The Parcel constructor
 * reads key then value, the order writeToParcel writes them. CREATOR, a KeyValueCreator, rebuilds
 * instances through that constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class KeyValue implements Parcelable {
    public static final KeyValueCreator CREATOR;

    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValue(Parcel parcel) {
        this.key = parcel.readString();
        this.value = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeString(this.value);
    }

    static {
        CREATOR = new KeyValueCreator(null);
    }
}
