/*
 * Immutable Gson model carrying one cvv string under the key cvv.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class CardCvv
{
    @SerializedName("cvv")
    public final String cvv;
    
    public CardCvv(final String cvv) {
        this.cvv = cvv;
    }
}
