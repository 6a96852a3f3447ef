/*
 * Loader subclass whose operation name is always "applyCredential".
 */
package app.credential;

import app.operation.Loader;

public final class ApplyCredentialOperation extends Loader {

    @Override
    public final String operationName() {
        return "applyCredential";
    }
}
