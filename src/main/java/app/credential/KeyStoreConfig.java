/*
 * A RegisterConfig that carries an integer keystore type, fixed when the object is built.
 */
package app.credential;

import app.text.RegisterConfig;

public final class KeyStoreConfig extends RegisterConfig {
    public final int keyStoreType;

    public KeyStoreConfig(int type) {
        this.keyStoreType = type;
    }
}
