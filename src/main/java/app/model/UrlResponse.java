/*
 * BaseResponse that adds a url string read from JSON.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class UrlResponse extends BaseResponse {
    @SerializedName("url")
    public String url;
}
