package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.aaid.constant.ErrorEnum;
import com.huawei.hms.common.ApiException;

/**
 * Stand-in for Huawei HMS push's HmsInstanceId (SDK not served). Push is not rebuilt: without HMS Core no token
 * can be had, so getToken fails the way HMS does on a device without its services.
 */
public class HmsInstanceId {
    public final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(ErrorEnum.ERROR_NOT_IN_SERVICE.getExternalCode(), "HMS Core not available");
    }
}
