/*
 * Pairs an Intent with a boolean so that both can cross a Parcel together; CREATOR reads them
 * back.
 */
package app.ui5;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentWithFlag implements Parcelable {
    public static final IntentParcelCreator CREATOR = new IntentParcelCreator();
    public final Intent intent;
    public final boolean flag;

    public IntentWithFlag(final Intent intent, final boolean flag) {
        this.intent = intent;
        this.flag = flag;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The Intent must be written first and the flag byte second, because IntentParcelCreator
        // reads them in exactly that order; swapping the two would corrupt both fields.
        parcel.writeParcelable(intent, flags);
        parcel.writeByte((byte) (flag ? 1 : 0));
    }
}
