package app.upload;

import app.location.CipherText;
import app.location.LocationCipher;

/**
 * A location cipher in AES-CTR, a stream mode that keeps the text's length; kind and extra say
 * which one of the cipher family it is (15, 0: this one).
 */
public final class UploadCallback implements LocationCipher {
    public final int kind;
    public final int extra;

    public UploadCallback(int kind, int extra) {
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public String encryptString(String text, String key) {
        return CipherText.encrypt("AES/CTR/NoPadding", "AES", null, text, key);
    }

    @Override
    public String decryptString(String text, String key) {
        return CipherText.decrypt("AES/CTR/NoPadding", "AES", null, text, key);
    }
}
