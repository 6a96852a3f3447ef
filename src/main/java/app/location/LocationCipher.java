package app.location;

/**
 * Encrypts and decrypts location texts with a key given as hexadecimal text. The encrypted form is
 * hexadecimal text of the IV followed by the cipher text.
 */
public interface LocationCipher {
    String encryptString(String text, String key);

    String decryptString(String text, String key);
}
