/*
 * Adds a complete string to the success and message fields of BaseResponse.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class CompleteResponse extends BaseResponse {
    @SerializedName("complete")
    public String complete;
}
