package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The shared account the user is in (AppState.currentAccount); requests name it by id.
 */
public final class AccountInfo {
	@SerializedName(value = "id", alternate = { "_id" })
	public String id;
}
