/*
 * Gson status message extending MessageInfo with a title, read from the "name" key, plus a
 * message, status text, status code and timestamp. The transient displayText is skipped by Gson.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class StatusMessage extends MessageInfo {
    @SerializedName("name")
    public String title;
    @SerializedName("message")
    public String message;
    @SerializedName("status_text")
    public String statusText;
    @SerializedName("status")
    public int status;
    @SerializedName("timestamp")
    public long timestamp;

    public static final StatusMessage[] EMPTY = new StatusMessage[0];

    public transient CharSequence displayText;

    /**
     * Equal when MessageInfo.equals says so. Failing that, the other object must be a MessageInfo,
     * not necessarily a StatusMessage, whose non-null id equals this id.
     */
    @Override
    public final boolean equals(Object o) {
        if(!super.equals(o)) {
            if(!(o instanceof MessageInfo)) return false;
            String otherId = ((MessageInfo)o).id;
            if(otherId == null || !otherId.equals(id)) return false;
        }
        return true;
    }
}
