package crypto.keys;

import app.keystore.KeystoreType;
import app.signature.SignatureAlgorithm;

import crypto.signature.SigningKey;

import java.security.KeyStore;

/** An EC key of a keystore; it signs with ECDSA over SHA-256. */
public final class EcKeyEntry extends SigningKey {

    public EcKeyEntry(KeystoreType keystoreType, SignatureAlgorithm algorithm, String alias,
                      KeyStore.ProtectionParameter parameters) {
        super(keystoreType, algorithm, alias, parameters);
    }

    @Override
    public String signatureName() {
        return "SHA256withECDSA";
    }
}
