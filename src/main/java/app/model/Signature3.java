/*
 * Gson model that sends a byte signature as the "sig" field.
 */
package app.model;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

public final class Signature3 {
	@SerializedName("sig")
    public final String signature;

	/**
	 * Encoded without line breaks, so the value stays a single line.
	 */
	public Signature3(byte[] signature) {
		this.signature = Base64.encodeToString(signature, Base64.NO_WRAP);
	}
}
