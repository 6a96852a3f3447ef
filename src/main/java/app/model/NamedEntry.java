package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of a list sorted by name (app.ui3.CollatorComparator).
 */
public class NamedEntry {
	@SerializedName("name")
	public String name;
}
