/*
 * Gson model with a single string read from the JSON "data" key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class DataPayload {
    @SerializedName("data")
    public String data;
}
