package crypto.handler;

import java.security.GeneralSecurityException;

/** Turns plain text into cipher text. */
public interface Encryptor {

    byte[] encrypt(byte[] plainText) throws GeneralSecurityException;
}
