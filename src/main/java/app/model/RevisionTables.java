/*
 * Gson model holding three string tables under keys a, h and s, plus a long revision.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class RevisionTables
{
    @SerializedName("a")
    public String[][] altTable;
    @SerializedName("h")
    public String[][] headerTable;
    @SerializedName("rev")
    public long revision;
    @SerializedName("s")
    public String[][] sectionTable;
}
