package com.huawei.wisesecurity.ucs.credential;

/** Stand-in for Huawei wisesecurity UCS Credential (SDK not served): an access key and its id. */
public class Credential {
    public String accessKey;
    public String kid;
    public long expireTime;

    public String getAccessKey() {
        return accessKey;
    }

    public String getKid() {
        return kid;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
