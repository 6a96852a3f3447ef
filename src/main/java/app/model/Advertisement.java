package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The ad being edited or published; the publish request names it by id (null for a new ad).
 */
public final class Advertisement {
	@SerializedName(value = "id", alternate = { "_id" })
	public String id;
}
