/*
 * An Operation whose format name is the fixed string credentialFromString.
 */
package app.credential;

import app.operation.Operation;

public final class CredentialFromString extends Operation {
    @Override
    public final String getFormatName() {
        return "credentialFromString";
    }
}
