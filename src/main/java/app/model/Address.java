/*
 * Address is a Coordinates point with display text, list state, zone and city. It moves between
 * objects three ways: through the copy constructor, through a Parcel round trip, and through
 * appendJson, which writes a percent-encoded JSON object into a caller's StringBuilder. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, after the
 * Coordinates part that both hand to super. Gson skips transient fields, so of the fields declared
 * here only orderComment and cityId reach Gson JSON.
 */
package app.model;

import android.net.Uri;
import android.os.Parcel;

import app.credential.ObjectUtils;
import app.flow.AppState;
import common.CharMapper;
import app.ui3.ParcelCreator;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import text2.StringUtils;

import java.text.NumberFormat;

public final class Address extends Coordinates
{
	static {
		// companion instance
		new AddressCompanion(null);
	}

	public static final Creator<Address> CREATOR = new ParcelCreator(21);

	public static final Address[] EMPTY_ARRAY = { };
	public static final Address   EMPTY       = new Address();

	public transient boolean selected;
	public transient boolean pinned;
	public transient int     sortIndex;

	public transient String street;
	public transient String house;
	public transient String note;
	public transient String title;

	@SerializedName("order_comment")
	public          String  orderComment;
	public transient boolean normalized;
	public transient String  zone;
	public transient double  distance;

	@SerializedName("city_id")
	public int cityId;

	public transient long updatedAt;

	/** Set on the street results of a search (AddressIndex.toResults), which name no house. */
	public transient boolean isStreet;

	public Address()
	{}

	/**
	 * Copies the same fields the parcel carries, so note, distance and isStreet keep their
	 * defaults in the copy.
	 */
	public Address(Address address)
	{
		super(address);

		selected  = address.selected;
		updatedAt = address.updatedAt;
		pinned    = address.pinned;

		title  = address.title;
		street = address.street;
		house  = address.house;

		sortIndex = address.sortIndex;

		orderComment = address.orderComment;
		normalized   = address.normalized;

		zone   = address.zone;
		cityId = address.cityId;
	}

	public Address(Coordinates coordinates)
	{
		super(coordinates);
	}

	public Address(Parcel in)
	{
		super(in);

		selected  = in.readInt() != 0;
		updatedAt = in.readLong();
		pinned    = in.readInt() != 0;

		title        = in.readString();
		orderComment = in.readString();
		street       = in.readString();
		house        = in.readString();

		sortIndex = in.readInt();

		normalized = in.readByte() != 0;

		zone   = in.readString();
		cityId = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		dest.writeInt(selected ? 1 : 0);
		dest.writeLong(updatedAt);
		dest.writeInt(pinned ? 1 : 0);

		dest.writeString(title);
		dest.writeString(orderComment);
		dest.writeString(street);
		dest.writeString(house);

		dest.writeInt(sortIndex);

		dest.writeByte((byte) (normalized ? 1 : 0));

		dest.writeString(zone);
		dest.writeInt(cityId);
	}

	/**
	 * Appends one JSON object built from percent-encoded pieces, so the result can sit inside a
	 * URL. Without notepad only id is written: an encoded {"id":"7"}, or {} when itemId is empty.
	 * With notepad the method adds name, comment, lat and lon, and lat and lon always close the
	 * object.
	 */
	public final void appendJson(StringBuilder builder, Gson gson, CharMapper normalizer, OrderType orderType, boolean notepad)
	{
		builder.append("%7B"); // {

		boolean empty = true;

		if (itemId != null && itemId.length() != 0) {
			empty = false;

			builder.append("%22id%22%3A"); // "id":

			// gson.toJson yields a quoted, escaped JSON string literal, which Uri.encode then
			// percent-encodes.
			builder.append(Uri.encode(gson.toJson(itemId)));
		}

		if (notepad) {
			int needTitle;

			String name = this.name;
			if (name != null) {
				needTitle = name.length();
			}
			else {
				needTitle = 0;
			}

			String comment = this.comment;

			int needComment;
			if (comment != null) {
				needComment = comment.length();
			}
			else {
				needComment = 0;
			}

			// The trailing-title rewrite runs only when a normalizer is given, title is non-empty
			// and the address is marked normalized.
			if (normalizer != null) {
				String title = this.title;

				if (title != null) {
					int titleLength = title.length();

					if (titleLength > 0) {
						StringBuilder buffer = null;

						int n;
						// The name must end with title, preceded by a space at an index n greater
						// than 0. For example, name "Lenina 5 Home" (13 chars) and title "Home"
						// (4) give n = 8, which is a space, so replaceTrailingMapped may rewrite
						// name into buffer.
						if (name != null && needTitle > 0 && StringUtils.endsWith(name, title) && (n = (needTitle - titleLength - 1)) > 0 && name.charAt(n) == ' ') {
							buffer = new StringBuilder();

							if (normalized && normalizer.replaceTrailingMapped(name, title, buffer)) {
								name      = buffer.toString();
								needTitle = name.length();
							}
						}

						// Applies the same test to comment and reuses the buffer if the name step
						// already created one.
						if (comment != null && needComment > 0 && StringUtils.endsWith(comment, title) && (n = (needComment - titleLength - 1)) > 0 && comment.charAt(n) == ' ') {
							if (buffer == null) {
								buffer = new StringBuilder();
							}

							if (normalized && normalizer.replaceTrailingMapped(comment, title, buffer)) {
								comment     = buffer.toString();
								needComment = comment.length();
							}
						}
					}
				}
			}

			if (needTitle > 0) {
				if (empty) {
					builder.append("%22name%22%3A"); // "name":
				}
				else {
					builder.append("%2C%22name%22%3A"); // ,"name":
				}

				String orderName;
				String notepadAddress;
				if (orderType != null) {
					orderName      = orderType.name;
					notepadAddress = orderType.notepadAddress;
				}
				else {
					orderName      = null;
					notepadAddress = null;
				}

				String text = name;

				// Name is swapped for the tariff's notepadAddress only when notepadAddress is
				// non-empty, house equals "Тариф", and name contains orderName or notepadAddress.
				if (!(notepadAddress == null || notepadAddress.length() == 0 || !ObjectUtils.equal("Тариф", house) || (!StringUtils.contains(name, orderName) && !StringUtils.contains(name, notepadAddress)))) {
					text = notepadAddress;
				}

				builder.append(Uri.encode(gson.toJson(text)));
			}
			else if (empty) {
				builder.append("%22name%22%3A%22%22"); // "name":""
			}

			if (needComment > 0) {
				builder.append("%2C%22comment%22%3A"); // ,"comment":

				builder.append(Uri.encode(gson.toJson(comment)));
			}

			NumberFormat format = AppState.getCoordinateFormat();

			double lat = this.lat;
			double lon = this.lon;

			// Fixed "0.0" strings are written only when both values are exactly 0.0; a point with
			// just one zero axis still goes through the formatter.
			if (lat == 0.0 && lon == 0.0) {
				builder.append("%2C%22lat%22%3A%220.0%22%2C%22lon%22%3A%220.0%22%7D"); // ,"lat":"0.0","lon":"0.0"}
			}
			else {
				builder.append("%2C%22lat%22%3A%22"); // ,"lat":"

				builder.append(format.format(lat));

				builder.append("%22%2C%22lon%22%3A%22"); // ","lon":"

				builder.append(format.format(lon));

				builder.append("%22%7D"); // "}
			}
		}
		else {
			builder.append("%7D"); // }
		}
	}
}
