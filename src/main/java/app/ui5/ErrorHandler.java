/*
 * Keystore callback that forwards each error to AppState.reportError; the int goes unchanged to
 * the superclass.
 */
package app.ui5;

public final class ErrorHandler extends app.keystore.KeystoreCallback {
    @Override
    public final void onError(Throwable error) {
        app.flow.AppState.reportError(error);
    }

    public ErrorHandler(int i) {
        super(i);
    }
}
