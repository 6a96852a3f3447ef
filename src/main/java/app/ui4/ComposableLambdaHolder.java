/*
 * Holds one shared ComposableLambdaImpl, created once during class initialization, that wraps
 * SnackbarLabels.SnackbarHostContent as its body.
 */
package app.ui4;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambdaImpl content;

    static {
        SnackbarLabels hostContent = SnackbarLabels.SnackbarHostContent;
        content = new ComposableLambdaImpl(50438035, false, hostContent);
    }
}
