package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * An address database diff: the revision it brings the local database to, and the rows to write
 * into its tables s (sections), h (houses) and a (alternative names). A row holding only an id
 * deletes that id.
 */
public final class DataRevision extends QueryOptions {
	@SerializedName("revision")
	public long version;

	@SerializedName("s")
	public String[][] sectionTable;

	@SerializedName("h")
	public String[][] headerTable;

	@SerializedName("a")
	public String[][] altTable;
}
