package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of an order's paid_wait_times. Order only carries these through its parcel; no code
 * reads their fields, so none is declared.
 */
public final class PaidWaitTime implements Parcelable {
	public static final Parcelable.Creator<PaidWaitTime> CREATOR = new ParcelCreatorFactory(4);

	public PaidWaitTime() {
	}

	public PaidWaitTime(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
