package crypto.handler;

import java.security.GeneralSecurityException;

/** Turns cipher text back into plain text. */
public interface Decryptor {

    byte[] decrypt(byte[] cipherText) throws GeneralSecurityException;
}
