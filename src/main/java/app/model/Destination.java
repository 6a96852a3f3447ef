package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a request for a login code (get_password2): where it went, as a result code (a
 * positive one opens the code input), the server's error text, the code's length and the delay
 * before another code may be asked for.
 */
public final class Destination {
	@SerializedName("result")
	public int resultCode;

	@SerializedName("error")
	public String errorMessage;

	@SerializedName("code_length")
	public int codeLength;

	@SerializedName("retry_delay")
	public int retryDelaySeconds;
}
