package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Adds a "status" object to the shared success and message fields.
 */
public final class StatusInfoResponse extends BaseResponse {
    @SerializedName("status")
    public OrderDialog status;

    /** status, under the name the shared-account answers read it by: the account's state. */
    public OrderDialog getDialog() {
        return status;
    }
}
