/*
 * Value type compared by content: equals matches message and city through ObjectUtils.equal,
 * hashCode mixes the two, and toString prints both.
 */
package app.model;

import app.credential.ObjectUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Immutable Gson result holding a message and the city found.
 */
public final class CheckCityResponse
{
	@SerializedName("message")
	public final String message;

	@SerializedName("city")
	public final City city;

	public CheckCityResponse(String message, City city)
	{
		this.message = message;
		this.city    = city;
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other) {
			return true;
		}
		// instanceof is false for null, so equals(null) returns false here.
		if (!(other instanceof CheckCityResponse)) {
			return false;
		}

		CheckCityResponse response = (CheckCityResponse) other;

		if (!ObjectUtils.equal(message, response.message) || !ObjectUtils.equal(city, response.city)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		String message = this.message;
		// Null fields hash as 0.
		int    i       = ((message != null) ? message.hashCode() : 0) * 31;

		City city = this.city;

		// The result is 31 * hash(message) + hash(city); for example, a null message and a city
		// hashing to 7 give 7.
		return i + ((city != null) ? city.hashCode() : 0);
	}

	@Override
	public String toString()
	{
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("CheckCityResponse(message=").append(message).append(", city=").append(city).append(")");

		return stringBuilder.toString();
	}
}
