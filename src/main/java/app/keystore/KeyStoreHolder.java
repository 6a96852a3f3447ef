/*
 * Wraps a java.security KeyStore of the type named by its KeystoreType. Alias checks and chain
 * reads open and load a new store object on every call. Key generation goes through that type's
 * provider, not through a store object. Caught security and I/O failures become KfsException
 * carrying only the original message.
 */
package app.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.huawei.wisesecurity.kfs.exception.KfsException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;

/**
 * The keys of one keystore (AndroidKeyStore or the Huawei one), read through java.security's
 * KeyStore of that type. Failures come out as KfsException.
 */
public final class KeyStoreHolder extends KeyStoreBase {

    public KeyStoreHolder(KeystoreType keystoreType) {
        super(keystoreType);
    }

    public KeyStore open() throws KfsException {
        try {
            KeyStore keyStore = KeyStore.getInstance(((KeystoreType) keystoreType).name);
            // A null load parameter, with no stream or password, initializes the store. A store
            // type that needs a stream fails here, and the caller gets KfsException.
            keyStore.load(null);
            return keyStore;
        } catch (GeneralSecurityException | IOException e) {
            throw new KfsException("keystore unavailable: " + e.getMessage());
        }
    }

    public boolean containsAlias(String alias) throws KfsException {
        try {
            return open().containsAlias(alias);
        } catch (GeneralSecurityException e) {
            throw new KfsException(e.getMessage());
        }
    }

    /** An EC key pair under params.alias; the attested one carries the alias as its challenge. */
    public void generateKeyPair(KeyPairParams params) throws KfsException {
        try {
            // SHA-256 is the only digest set for the key. keySize must be one the EC generator
            // accepts, or initialize throws and the call ends in KfsException.
            KeyGenParameterSpec.Builder spec = new KeyGenParameterSpec.Builder(params.alias, params.purposes)
                    .setKeySize(params.keySize)
                    .setDigests(KeyProperties.DIGEST_SHA256);
            if (params.attested) {
                spec.setAttestationChallenge(params.alias.getBytes(StandardCharsets.UTF_8));
            }
            // The returned pair is not kept, so callers reach the key only by alias.
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC,
                    ((KeystoreType) keystoreType).providerName);
            generator.initialize(spec.build());
            generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new KfsException(e.getMessage());
        }
    }

    public Certificate[] getCertificateChain(String alias) throws KfsException {
        try {
            // KeyStore returns null when the alias has no entry or no chain, so callers must check
            // for null.
            return open().getCertificateChain(alias);
        } catch (GeneralSecurityException e) {
            throw new KfsException(e.getMessage());
        }
    }
}
