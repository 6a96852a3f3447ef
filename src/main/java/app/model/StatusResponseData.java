/*
 * Gson holder for a DriverOrder status array and a message string.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class StatusResponseData {
    @SerializedName("status")
    public DriverOrder[] status;
    @SerializedName("message")
    public String message;
}
