/*
 * Gson model holding status orders, bonus and saved amounts, flags and a city override; its static
 * block creates an AddressHolder when the class initializes.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class CityResponse
{
	static {
		// companion instance
		new AddressHolder(null);
	}

	@SerializedName("status")
	public DriverOrder[] status;

	@SerializedName("bonus_amount")
	public long bonusAmount;

	@SerializedName("saved_amount")
	public long savedAmount;

	@SerializedName("flags")
	public int flags;

	@SerializedName("city_override")
	public int cityOverride;
}
