/*
 * Rebuilds an IntentWithFlag from a parcel by reading the Intent first and then one byte, the same
 * order writeToParcel writes them; a nonzero byte becomes true. On API level 34 and later the
 * Intent is read through IntentBundleHelpers.readIntent, and otherwise through
 * Parcel.readParcelable. Both paths use the Intent class's own class loader.
 */
package app.ui5;

import app.ad.ui.IntentBundleHelpers;

import android.content.Intent;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final ClassLoader classLoader = Intent.class.getClassLoader();
        final Intent intent;
        if (Build.VERSION.SDK_INT >= 34) {
            intent = (Intent) (Parcelable) IntentBundleHelpers.readIntent(parcel, classLoader);
        } else {
            intent = (Intent) parcel.readParcelable(classLoader);
        }
        final boolean flag = parcel.readByte() != 0;
        return new IntentWithFlag(intent, flag);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new IntentWithFlag[size];
    }
}
