package com.huawei.hms.common;

/** Stand-in for Huawei HMS's ApiException (SDK not served). */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
