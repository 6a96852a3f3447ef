/*
 * Wraps bytes as Base64 text under key sig; flag 2, NO_WRAP, omits line breaks.
 */
package app.model;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

public class Signature2
{
    @SerializedName("sig")
    public final String sig;
    
    public Signature2(final byte[] array) {
        this.sig = Base64.encodeToString(array, 2);
    }
}
