package crypto.core;

import app.keystore.KeystoreType;
import app.signature.SignatureAlgorithm;

import java.security.KeyStore;

/**
 * Builds the entry of one key in a keystore: the keystore, the key's algorithm, its alias (spec,
 * set by withAlias) and the protection parameter that reading it needs (null where the keystore
 * needs none, as AndroidKeyStore).
 */
public abstract class BaseKeyProvider {
    public final KeystoreType keystoreType;
    public SignatureAlgorithm algorithm;
    public String spec;
    public KeyStore.ProtectionParameter parameters;

    protected BaseKeyProvider(KeystoreType keystoreType) {
        this.keystoreType = keystoreType;
    }

    public BaseKeyProvider withAlias(String alias) {
        this.spec = alias;
        return this;
    }

    public abstract Object create();
}
