package app.keystore;

/** A keystore of one type (a KeystoreType). */
public abstract class KeyStoreBase {
    public final Object keystoreType;

    protected KeyStoreBase(KeystoreType keystoreType) {
        this.keystoreType = keystoreType;
    }
}
