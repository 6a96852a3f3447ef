package com.huawei.agconnect.crash.internal.log;

import com.huawei.agconnect.crash.internal.bean.StatusInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Huawei AppGallery Connect Crash's UserMetadataManager (SDK not served): the user id and custom keys as JSON. */
public class UserMetadataManager {
    private String userId;
    private List statusInfos = new ArrayList();

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStatusInfos(List statusInfos) {
        this.statusInfos = statusInfos;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId == null ? "" : userId);
            JSONArray keys = new JSONArray();
            for (Object item : statusInfos) {
                StatusInfo info = (StatusInfo) item;
                keys.put(new JSONObject().put("key", info.getKey()).put("value", info.getValue()));
            }
            json.put("keys", keys);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
