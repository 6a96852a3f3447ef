/*
 * Gson model for bases, check, check_path and h2; Gson runs the no-arg constructor, so hashVersion
 * stays 1 when h2 is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class BaseCheckConfig
{
    @SerializedName("bases")
    public String[] bases;
    @SerializedName("check")
    public String check;
    @SerializedName("check_path")
    public String checkPath;
    @SerializedName("h2")
    public int hashVersion;
    
    public BaseCheckConfig() {
        this.hashVersion = 1;
    }
}
