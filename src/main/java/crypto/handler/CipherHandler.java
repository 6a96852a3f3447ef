/*
 * Routes both directions through one method, run, which differs only in the Cipher opmode, so
 * encrypt and decrypt use the same key, parameter spec and transformation. Each call builds and
 * initializes a fresh Cipher, so no cipher state carries over from one call to the next.
 */
package crypto.handler;

import app.keycomponent.FileDownloadManager;
import app.keystore.KeystoreType;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

/**
 * Runs the cipher that config.cipherMode names with one key and parameter spec. role tells which
 * handler a HandlerFactory gave out: 0 the decrypting one, 1 the encrypting one.
 */
public final class CipherHandler implements Decryptor, Encryptor {
    public final KeystoreType keystoreType;
    public final Key key;
    public final FileDownloadManager config;
    public final AlgorithmParameterSpec parameterSpec;
    public final int role;

    public CipherHandler(KeystoreType keystoreType, Key key, FileDownloadManager config,
                         AlgorithmParameterSpec parameterSpec, int role) {
        this.keystoreType = keystoreType;
        this.key = key;
        this.config = config;
        this.parameterSpec = parameterSpec;
        this.role = role;
    }

    @Override
    public byte[] decrypt(byte[] cipherText) throws GeneralSecurityException {
        return run(Cipher.DECRYPT_MODE, cipherText);
    }

    @Override
    public byte[] encrypt(byte[] plainText) throws GeneralSecurityException {
        return run(Cipher.ENCRYPT_MODE, plainText);
    }

    private byte[] run(int opmode, byte[] input) throws GeneralSecurityException {
        // getInstance throws NoSuchAlgorithmException or NoSuchPaddingException, both
        // GeneralSecurityException, when the provider lacks the transformation.
        Cipher cipher = Cipher.getInstance(config.cipherMode.transformation);
        // init throws InvalidKeyException or InvalidAlgorithmParameterException when the key or
        // spec do not fit the transformation, e.g. an AES key under RSA_OAEP.
        cipher.init(opmode, key, parameterSpec);
        // The whole input goes through in one pass, so a wrong key or altered input in a padded or
        // authenticated mode surfaces here as BadPaddingException or AEADBadTagException.
        return cipher.doFinal(input);
    }
}
