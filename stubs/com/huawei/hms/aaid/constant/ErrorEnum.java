package com.huawei.hms.aaid.constant;

/** Stand-in for Huawei HMS push's ErrorEnum (SDK not served). */
public enum ErrorEnum {
    SUCCESS(0),
    ERROR_NOT_IN_SERVICE(907122052),
    ERROR_UNKNOWN(907122000);

    private final int externalCode;

    ErrorEnum(int externalCode) {
        this.externalCode = externalCode;
    }

    public int getExternalCode() {
        return externalCode;
    }
}
