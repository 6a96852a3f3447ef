/*
 * Parcelable creator that rebuilds ScrollLayoutModifier objects from a Parcel and allocates typed
 * arrays of them.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new ScrollLayoutModifier(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ScrollLayoutModifier[size];
    }
}
