/*
 * Encrypts and decrypts with AES/GCM/NoPadding on the default provider, through CipherText, so
 * output starts with a 12-byte IV and bad input gives null.
 */
package app.location;

/**
 * The default location cipher: AES in GCM mode.
 */
public final class DefaultLocationCipher implements LocationCipher {
    @Override
    public String encryptString(String text, String key) {
        return CipherText.encrypt("AES/GCM/NoPadding", "AES", null, text, key);
    }

    @Override
    public String decryptString(String text, String key) {
        return CipherText.decrypt("AES/GCM/NoPadding", "AES", null, text, key);
    }
}
