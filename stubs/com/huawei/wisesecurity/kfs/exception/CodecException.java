package com.huawei.wisesecurity.kfs.exception;

/** Stand-in for Huawei wisesecurity KFS codec exception (SDK not served). */
public class CodecException extends KfsException {
    public CodecException(String message) {
        super(message);
    }
}
