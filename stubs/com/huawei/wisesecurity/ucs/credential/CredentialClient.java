package com.huawei.wisesecurity.ucs.credential;

/** Stand-in for Huawei wisesecurity UCS CredentialClient (SDK not served): only the type that is passed around. */
public class CredentialClient {
}
