/*
 * Returns the Resources of the composition's current Context from inside a composable, wrapped in
 * its own replaceable group.
 */
package app.ui6;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ComposeResources {
    public static final Resources currentResources(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-627312240);
        // The configuration is read only so that a configuration change invalidates this
        // composition, which then fetches Resources again.
        composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        Resources resources = ((Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
        composerImpl.endReplaceableGroup();
        return resources;
    }
}
