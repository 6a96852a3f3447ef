package com.huawei.location.lite.common.http.exception;

/** Stand-in for Huawei location kit's AuthException (SDK not served). */
public class AuthException extends Exception {
    public AuthException(String message) {
        super(message);
    }
}
