/*
 * Gson answer that adds history and shared-history TariffInfo arrays and a shared-account
 * OrderDialog to ListBaseResponse.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class HistoryResponse2 extends ListBaseResponse {
    @SerializedName("history")
    public TariffInfo[] history;

    @SerializedName("shared_account")
    public OrderDialog sharedAccount;

    @SerializedName("history_shared")
    public TariffInfo[] historyShared;
}
