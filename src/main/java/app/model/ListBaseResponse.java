/*
 * BaseResponse that also carries a status array of DriverOrder items.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ListBaseResponse extends BaseResponse {
    @SerializedName("status")
    public DriverOrder[] status;
}
