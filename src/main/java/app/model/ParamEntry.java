/*
 * Gson model that maps the one-letter JSON keys p, v, n and c to four fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ParamEntry {
	@SerializedName("p")
	public String param;
	@SerializedName("v")
	public String value;
	@SerializedName("n")
	public String name;
	@SerializedName("c")
	public long count;
}
