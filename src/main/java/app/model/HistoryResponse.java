/*
 * Gson reply with a message and an array of TariffInfo history entries.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class HistoryResponse
{
    @SerializedName("message")
    public String message;
    @SerializedName("history")
    public TariffInfo[] history;
}
