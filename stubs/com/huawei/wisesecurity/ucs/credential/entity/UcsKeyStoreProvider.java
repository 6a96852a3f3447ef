package com.huawei.wisesecurity.ucs.credential.entity;

/** Stand-in for Huawei wisesecurity UCS keystore provider choice (SDK not served): AndroidKeyStore by name. */
public class UcsKeyStoreProvider {
    private final String name;

    public UcsKeyStoreProvider(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
