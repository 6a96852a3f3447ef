package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to deleting an attachment of a shared account: a positive success count closes the
 * screen (BaseOrderActivity.onDeleteResult).
 */
public final class MediaAttachmentDeleteResponse {
	@SerializedName("success")
	public int success;
}
