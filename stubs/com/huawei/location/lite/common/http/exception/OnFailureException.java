package com.huawei.location.lite.common.http.exception;

/** Stand-in for Huawei location kit's OnFailureException (SDK not served): carries an error code object. */
public class OnFailureException extends Exception {
    public final Object errorCode;

    public OnFailureException(Object errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
    }
}
