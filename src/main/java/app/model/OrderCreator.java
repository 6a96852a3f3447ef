/*
 * Parcelable.Creator for Order: createFromParcel calls Order's Parcel constructor, newArray
 * allocates typed arrays, and the marker is ignored.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ScrollRunnables;

public final class OrderCreator implements Parcelable.Creator<Order>
{
	public OrderCreator(ScrollRunnables marker)
	{}

	@Override
	public Order createFromParcel(Parcel in)
	{
		return new Order(in);
	}

	@Override
	public Order[] newArray(int size)
	{
		return new Order[size];
	}
}
