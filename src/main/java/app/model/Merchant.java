/*
 * Gson model of provider, merchant and tag; merchant reads the JSON key merchan.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class Merchant
{
    @SerializedName("provider")
    public String provider;
    @SerializedName("merchan")
    public String merchant;
    @SerializedName("tag")
    public String tag;
}
