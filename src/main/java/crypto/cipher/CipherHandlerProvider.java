/*
 * Factory that fixes a keystore type, cipher mode, key and parameter spec at construction and
 * builds cipher handlers from them on demand. Each getter creates a new FileDownloadManager config
 * carrying the mode, then returns a new CipherHandler over the same key and spec. The two handlers
 * differ only in the final direction argument. Repeated calls therefore yield separate handler and
 * config objects, which share only the stored references.
 */
package crypto.cipher;

import app.keycomponent.FileDownloadManager;
import app.keystore.KeystoreType;
import crypto.handler.CipherHandler;
import crypto.handler.CipherMode;
import crypto.handler.Decryptor;
import crypto.handler.Encryptor;
import crypto.handler.HandlerFactory;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

public final class CipherHandlerProvider implements HandlerFactory {

    public final KeystoreType dataSource;
    public final CipherMode cipherMode;
    public final Key key;
    public final AlgorithmParameterSpec parameterSpec;

    /**
     * Stores the references unchecked; nulls are passed on to every handler built later.
     */
    public CipherHandlerProvider(KeystoreType dataSource, CipherMode cipherMode, Key key, AlgorithmParameterSpec parameterSpec) {
        this.dataSource = dataSource;
        this.cipherMode = cipherMode;
        this.key = key;
        this.parameterSpec = parameterSpec;
    }

    @Override
    public final Decryptor getDecryptHandler() {
        // A config is built per call so that two handlers never share one mutable config object.
        FileDownloadManager config = new FileDownloadManager(2);
        config.cipherMode = this.cipherMode;
        // 0: decrypt
        return new CipherHandler(
                this.dataSource,
                this.key,
                config,
                this.parameterSpec,
                0
        );
    }

    @Override
    public final Encryptor getEncryptHandler() {
        FileDownloadManager config = new FileDownloadManager(2);
        config.cipherMode = this.cipherMode;
        // 1: encrypt
        return new CipherHandler(
                this.dataSource,
                this.key,
                config,
                this.parameterSpec,
                1
        );
    }
}
