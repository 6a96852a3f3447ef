/*
 * Loads a BKS-type KeyStore from the given stream and keeps it in keyStore, where
 * KeyStoreSocketFactory reads it.
 */
package sslsocket;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/** A trust store read from a BKS stream (no password), closed after reading. */
public final class BksKeyStore {
    public final KeyStore keyStore;

    public BksKeyStore(InputStream in) throws IOException {
        try {
            keyStore = KeyStore.getInstance("BKS");
            keyStore.load(in, "".toCharArray());
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException e) {
            // Keystore and certificate errors are wrapped, so callers handle a single IOException.
            throw new IOException(e);
        } finally {
            // The stream is closed whether loading succeeds or fails, so the caller must not reuse
            // it.
            in.close();
        }
    }
}
