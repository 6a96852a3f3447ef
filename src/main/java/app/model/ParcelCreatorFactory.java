/*
 * Parcelable.Creator that picks the class by the integer code given at construction. Codes 0 to 13
 * each name one model class, and every other code builds an UpdateInfo. createFromParcel and
 * newArray switch on the same codes, so each code yields objects and arrays of one class. For
 * example, Receipt's CREATOR uses code 5, which gives new Receipt(parcel) and Receipt[size].
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.update.UpdateInfo;

public final class ParcelCreatorFactory implements Parcelable.Creator
{
	public final int type;

	public ParcelCreatorFactory(int i)
	{
		type = i;
	}

	@Override
	public Object createFromParcel(Parcel parcel)
	{
		switch (type) {
			case 0:
				return new TariffInfo(parcel);

			case 1:
				return new NamedItem(parcel);

			case 2:
				return new FlaggedAmount(parcel);

			case 3:
				return new RouteRequest(parcel);

			case 4:
				return new PaidWaitTime(parcel);

			case 5:
				return new Receipt(parcel);

			case 6:
				return new ContactRef(parcel);

			case 7:
				return new Receipt2(parcel);

			case 8:
				return new ReceiptLine(parcel);

			case 9:
				return new IndexedItem(parcel);

			case 10:
				return new QuoteDetail(parcel);

			case 11:
				return new Feature(parcel);

			case 12:
				return new OrderType(parcel);

			case 13:
				return new PushNotification(parcel);

			default:
				// Java evaluates arguments left to right, so these eleven reads consume the parcel
				// in the order of UpdateInfo's constructor parameters.
				return new UpdateInfo(parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readInt(),
						parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(),
						parcel.readLong(), parcel.readString(), parcel.readString());
		}
	}

	@Override
	public Object[] newArray(int size)
	{
		switch (type) {
			case 0:
				return new TariffInfo[size];

			case 1:
				return new NamedItem[size];

			case 2:
				return new FlaggedAmount[size];

			case 3:
				return new RouteRequest[size];

			case 4:
				return new PaidWaitTime[size];

			case 5:
				return new Receipt[size];

			case 6:
				return new ContactRef[size];

			case 7:
				return new Receipt2[size];

			case 8:
				return new ReceiptLine[size];

			case 9:
				return new IndexedItem[size];

			case 10:
				return new QuoteDetail[size];

			case 11:
				return new Feature[size];

			case 12:
				return new OrderType[size];

			case 13:
				return new PushNotification[size];

			// Matches the default branch of createFromParcel, so unlisted codes such as -1 or 14
			// also give UpdateInfo arrays.
			default:
				return new UpdateInfo[size];
		}
	}
}
