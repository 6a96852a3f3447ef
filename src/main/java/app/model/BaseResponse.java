/*
 * Base for Gson answers that carry an int success value and a message string.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("success")
    public int success;

    @SerializedName("message")
    public String message;

    static {
        new PaymentInit(null);
    }
}
