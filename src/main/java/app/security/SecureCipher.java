package app.security;

import app.location.CipherText;
import app.location.LocationCipher;

/**
 * A location cipher in AES-CBC with PKCS#5 padding (kind 0, the only one there is).
 */
public final class SecureCipher implements LocationCipher {
    public final int kind;

    public SecureCipher(int kind) {
        this.kind = kind;
    }

    @Override
    public String encryptString(String text, String key) {
        return CipherText.encrypt("AES/CBC/PKCS5Padding", "AES", null, text, key);
    }

    @Override
    public String decryptString(String text, String key) {
        return CipherText.decrypt("AES/CBC/PKCS5Padding", "AES", null, text, key);
    }
}
