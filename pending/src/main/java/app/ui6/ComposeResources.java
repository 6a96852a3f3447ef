package app.ui6;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ComposeResources {
    /**
     * The first local is read only for its side effect: the read subscribes this composition, so
     * resources are fetched again when that local changes.
     */
    public static final Resources currentResources(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.d0(-627312240);
        composerImpl.m(AndroidCompositionLocals_androidKt.a_4);
        Resources resources = ((Context) composerImpl.m(AndroidCompositionLocals_androidKt.b)).getResources();
        composerImpl.u(false);
        return resources;
    }
}
