/*
 * Gson-mapped record with a timestamp, a long id read from id or _id, int flags, and name, text,
 * button and uri strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class RecordEntry {
    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName(value = "id", alternate = "_id")
    public long recordId;

    @SerializedName("flags")
    public int flags;

    @SerializedName("name")
    public String name;

    @SerializedName("text")
    public String text;

    @SerializedName("button")
    public String button;

    @SerializedName("uri")
    public String uri;

    /**
     * Marked transient, so Gson neither fills nor writes it.
     */
    public transient CharSequence displayText;

    static {
        new EventInit(null);
    }
}
