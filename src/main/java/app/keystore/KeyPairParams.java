package app.keystore;

/**
 * What a key pair is generated with: its alias, key size in bits, its purposes (KeyProperties
 * bits) and whether its certificate chain is to carry the key's attestation.
 */
public final class KeyPairParams {
    public final String alias;
    public final int keySize;
    public final int purposes;
    public final boolean attested;

    public KeyPairParams(String alias, int keySize, int purposes, boolean attested) {
        this.alias = alias;
        this.keySize = keySize;
        this.purposes = purposes;
        this.attested = attested;
    }
}
