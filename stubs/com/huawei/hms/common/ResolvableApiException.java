package com.huawei.hms.common;

import android.app.Activity;

/** Stand-in for Huawei HMS's ResolvableApiException (SDK not served): nothing can be resolved here. */
public class ResolvableApiException extends ApiException {
    public ResolvableApiException(int statusCode, String message) {
        super(statusCode, message);
    }

    public void startResolutionForResult(Activity activity, int requestCode) {
        throw new IllegalStateException("HMS resolution not available");
    }
}
