package crypto.rsa;

import app.keystore.KeystoreType;
import app.signature.SignatureAlgorithm;

import crypto.signature.SigningKey;

import java.security.KeyStore;

/** An RSA key of a keystore; it signs with RSA over SHA-256. */
public final class RsaKeyEntry extends SigningKey {

    public RsaKeyEntry(KeystoreType keystoreType, SignatureAlgorithm algorithm, String alias,
                       KeyStore.ProtectionParameter parameters) {
        super(keystoreType, algorithm, alias, parameters);
    }

    @Override
    public String signatureName() {
        return "SHA256withRSA";
    }
}
