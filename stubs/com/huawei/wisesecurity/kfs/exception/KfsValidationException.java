package com.huawei.wisesecurity.kfs.exception;

/** Stand-in for Huawei wisesecurity KFS validation exception (SDK not served). */
public class KfsValidationException extends KfsException {
    public KfsValidationException(String message) {
        super(message);
    }
}
