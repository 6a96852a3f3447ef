package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Adds a status to the fields inherited from NamedItem.
 */
public final class AccountMember extends NamedItem
{
    @SerializedName("status")
    public String status;

    /** The member's phone, which the participants list shows (rows without one are hidden). */
    @SerializedName("phone")
    public String phone;
}
