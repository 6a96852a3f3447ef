package com.huawei.location.lite.common.chain;

/** Stand-in for Huawei location kit's TaskTimeOutException (SDK not served). */
public class TaskTimeOutException extends Exception {
    public TaskTimeOutException(String message) {
        super(message);
    }
}
