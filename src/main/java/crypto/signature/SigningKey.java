package crypto.signature;

import app.keystore.KeystoreType;
import app.signature.SignatureAlgorithm;

import java.security.KeyStore;

import keystore.KeystoreKeyHolder;

/**
 * A key pair in a keystore, by alias, that signs with the signature that its subclass names; the
 * private key is loaded (loadPrivateKey) when a SignHandler signs.
 */
public abstract class SigningKey extends KeystoreKeyHolder {
    public final SignatureAlgorithm algorithm;
    public final String alias;
    public final KeyStore.ProtectionParameter parameters;

    protected SigningKey(KeystoreType keystoreType, SignatureAlgorithm algorithm, String alias,
                         KeyStore.ProtectionParameter parameters) {
        super(keystoreType);
        this.algorithm = algorithm;
        this.alias = alias;
        this.parameters = parameters;
    }

    /** The java.security.Signature name, such as SHA256withECDSA. */
    public abstract String signatureName();

    public SignHandler getSignHandler() {
        return new SignHandler(this);
    }
}
