/*
 * Builds one shared, untracked composable lambda around PreviewLambda.preview once, when the class
 * is first loaded.
 */
package ad_edit.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableHolder {
    public static final ComposableLambdaImpl composable;

    static {
        PreviewLambda content = PreviewLambda.preview;
        composable = new ComposableLambdaImpl(-535894898, false, content);
    }
}
