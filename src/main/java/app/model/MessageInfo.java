/*
 * Gson model of message state: an id (also read from "_id"), read and last values, and message
 * flags.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class MessageInfo
{
	@SerializedName(value = "id", alternate = { "_id" })
	public String id;

	@SerializedName("read")
	public long read;

	@SerializedName("last")
	public long last;

	@SerializedName("message_flags")
	public int messageFlags;
}
