/*
 * Gson-mapped response that carries a code and a tile list under the JSON names given in
 * SerializedName.
 */
package app.tile;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class TileResponse
{
    @SerializedName(value="code")
    private String code;
    @SerializedName(value="tileInfoList")
    private List<Object> tileInfoList;

    public TileResponse(String code, ArrayList tileInfoList) {
        super();
        this.code = code;
        this.tileInfoList = tileInfoList;
    }

    /**
     * Returns the stored list itself, so changes made by callers show up in this response.
     */
    public final List getTileInfoList() {
        return this.tileInfoList;
    }
}
