package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to send_message3: the chat's messages and status after the sent ones were taken.
 */
public final class SendMessageResponse extends BaseResponse {
	@SerializedName("messages_status")
	public MessagesStatus messagesStatus;
}
