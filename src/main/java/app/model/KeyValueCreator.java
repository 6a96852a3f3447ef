/*
 * Parcelable.Creator for KeyValue: createFromParcel delegates to KeyValue's Parcel constructor,
 * and newArray returns a null-filled KeyValue array of the requested size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KeyValueCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new KeyValue(parcel);
    }

    public final Object[] newArray(int size) {
        return new KeyValue[size];
    }

    public KeyValueCreator(DefaultConstructorMarker constructorMarker) {
    }
}
