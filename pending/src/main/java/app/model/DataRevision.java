package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The revision an address database diff brings the local database to.
 */
public final class DataRevision {
	@SerializedName("revision")
	public long revision;
}
