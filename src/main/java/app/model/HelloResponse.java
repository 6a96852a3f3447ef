package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to "hello": the server addresses to use, the version of the settings' hash, and the
 * connectivity check URL with its path.
 */
public final class HelloResponse {
	@SerializedName("bases")
	public String[] bases;

	@SerializedName("hash_version")
	public int hashVersion;

	@SerializedName("check")
	public String check;

	@SerializedName("check_path")
	public String checkPath;
}
