/*
 * Gson answer with an int success value, a title and an array of Topic entries.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class TopicsResponse {
    @SerializedName("success")
    public int success;

    @SerializedName("title")
    public String title;

    @SerializedName("topics")
    public Topic[] topics;
}
