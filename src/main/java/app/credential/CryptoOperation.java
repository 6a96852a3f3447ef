/*
 * Loader subclass whose operation name is always "crypto".
 */
package app.credential;

import app.operation.Loader;

public final class CryptoOperation extends Loader {
    @Override
    public final String operationName() {
        return "crypto";
    }
}
