package com.huawei.wisesecurity.ucs.credential.outer;

import java.io.IOException;

/** Stand-in for Huawei wisesecurity UCS NetworkCapability (SDK not served): the app's HTTP access for UCS. */
public interface NetworkCapability {
    NetworkResponse get(NetworkRequest request) throws IOException;

    NetworkResponse post(NetworkRequest request) throws IOException;
}
