/*
 * StatusMessage that also carries a RecordEntry array from the JSON "messages" key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class MessagesStatus extends StatusMessage {
	@SerializedName("messages")
	public RecordEntry[] messages;
}
