/*
 * A token and its expiry time, which Gson binds to the JSON keys expireTime and token, with plain
 * getters and setters.
 */
package auth.token;

import com.google.gson.annotations.SerializedName;

public final class TokenInfo {
    @SerializedName("expireTime")
    private long expireTime;
    @SerializedName("token")
    private String token;

    public final String getToken() {
        return this.token;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
