/*
 * Gson model of a banner with a link, day and night images, their hashes and the hash method; id
 * also reads "_id", and close stays 1 when the reply omits it.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class Banner
{
	@SerializedName(value = "id", alternate = { "_id" })
	public int id;

	@SerializedName("url")
	public String url;

	@SerializedName("image")
	public String image;

	@SerializedName("image_night")
	public String imageNight;

	@SerializedName("hash")
	public String hash;

	@SerializedName("hash_night")
	public String hashNight;

	@SerializedName("hash_method")
	public String hashMethod;

	@SerializedName("close")
	public int close = 1;
}
