/*
 * Signature2 subclass that adds a Base64 public key, written by Gson as public_key.
 */
package app.model;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

public final class PublicKeyHolder extends Signature2 {
    @SerializedName("public_key")
    public final String publicKey;

    public PublicKeyHolder(byte[] signature, byte[] publicKeyBytes) {
        super(signature);
        // Flag 2 is Base64.NO_WRAP, so the string has no line breaks.
        this.publicKey = Base64.encodeToString(publicKeyBytes, 2);
    }
}
