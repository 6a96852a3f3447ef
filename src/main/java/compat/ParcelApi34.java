package compat;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

/** Parcel reads through the API 34 calls, which take the expected class. */
@RequiresApi(34)
public final class ParcelApi34 {
    private ParcelApi34() {
    }

    public static Parcelable readParcelable(Parcel parcel, ClassLoader loader) {
        return parcel.readParcelable(loader, Parcelable.class);
    }
}
