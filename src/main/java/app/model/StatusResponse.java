/*
 * BaseResponse whose status field holds a single BonusInfo read from JSON.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse extends BaseResponse {
    @SerializedName("status")
    public BonusInfo status;
}
