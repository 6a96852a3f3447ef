package com.huawei.wisesecurity.ucs.common.exception;

/** Stand-in for Huawei wisesecurity UCS keystore exception (SDK not served). */
public class UcsKeyStoreException extends UcsException {
    public UcsKeyStoreException(String message) {
        super(1020L, message);
    }
}
