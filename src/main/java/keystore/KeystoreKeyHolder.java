/*
 * Loads a key pair by alias from a platform key store whose type name comes from the holder's
 * KeystoreType. The key store is loaded with no input stream, and the key is read with no
 * password. Any key-store, certificate, algorithm, I/O or recovery failure is rethrown as a
 * KfsException with the original message appended.
 */
package keystore;

import com.huawei.wisesecurity.kfs.exception.KfsException;

import app.keystore.KeystoreType;
import app.market.ArrayUtils;

import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

public abstract class KeystoreKeyHolder {

    public PrivateKey privateKey;

    public final KeystoreType keystoreType;

    public PublicKey publicKey;


    public KeystoreKeyHolder(KeystoreType keystoreType) {
        this.keystoreType = keystoreType;
    }

    public final void loadPrivateKey(String alias) throws KfsException {
        try {
            // The type name of the key store that is opened comes from the KeystoreType given at
            // construction.
            KeyStore keyStore = KeyStore.getInstance(this.keystoreType.name);
            keyStore.load(null);
            Key key = keyStore.getKey(alias, null);
            // A null key, or a key that is secret rather than private, fails here, before either
            // field is changed.
            if (!(key instanceof PrivateKey)) {
                throw new KfsException("bad private key type");
            }
            this.privateKey = (PrivateKey) key;
            // The public key comes from the certificate stored under the same alias, not from the
            // private key.
            this.publicKey = keyStore.getCertificate(alias).getPublicKey();
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException | UnrecoverableKeyException e) {
            throw new KfsException(ArrayUtils.startMessage("keystore get key with alias failed, ").append(e.getMessage()).toString());
        }
    }
}
