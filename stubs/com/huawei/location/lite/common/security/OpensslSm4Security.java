package com.huawei.location.lite.common.security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import app.location.CipherText;
import app.location.LocationCipher;

/**
 * Stand-in for the SM4 cipher of Huawei's location kit (SDK not served, where OpenSSL does the
 * work): SM4 in CBC mode from Bouncy Castle.
 */
public class OpensslSm4Security implements LocationCipher {
    private static final BouncyCastleProvider PROVIDER = new BouncyCastleProvider();

    @Override
    public String encryptString(String text, String key) {
        return CipherText.encrypt("SM4/CBC/PKCS5Padding", "SM4", PROVIDER, text, key);
    }

    @Override
    public String decryptString(String text, String key) {
        return CipherText.decrypt("SM4/CBC/PKCS5Padding", "SM4", PROVIDER, text, key);
    }
}
