package com.huawei.wisesecurity.kfs.exception;

/** Stand-in for Huawei wisesecurity KFS exception (SDK not served). */
public class KfsException extends Exception {
    public KfsException(String message) {
        super(message);
    }
}
