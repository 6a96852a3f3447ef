/*
 * BaseResponse that also carries an int read from the JSON "timeout" key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class TimeoutConfig extends BaseResponse {
	@SerializedName("timeout")
	public int timeout;
}
