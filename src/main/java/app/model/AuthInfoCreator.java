/*
 * Parcelable.Creator that rebuilds AuthInfoResponse objects by handing the parcel to
 * AuthInfoResponse's Parcel constructor; newArray allocates typed arrays, and the marker argument
 * is ignored.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ScrollRunnables;

public final class AuthInfoCreator implements Parcelable.Creator<AuthInfoResponse>
{
	public AuthInfoCreator(ScrollRunnables marker)
	{}

	@Override
	public AuthInfoResponse createFromParcel(Parcel in)
	{
		return new AuthInfoResponse(in);
	}

	@Override
	public AuthInfoResponse[] newArray(int size)
	{
		return new AuthInfoResponse[size];
	}
}
