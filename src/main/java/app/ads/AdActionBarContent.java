package app.ads;

import app.imagepager.PagerContent;
import app.imagepager.PagerContentWrapper;
import app.jvm.DensityJvm;

import android.content.res.Configuration;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.List;

/**
 * The full-size image pager that lies over the ad screen's Scaffold (AdScaffoldHost): it fades in
 * while the pager is open and shows the ad's full-size images (PagerContent), starting at page.
 * PagerContent takes the first page first and the page count second.
 * The back button and the page tap follow the pager's app bar flag. onClose closes the pager (the
 * back button and a long vertical drag), onTap shows or hides the app bar, onLoad loads a page's
 * image by url and file name.
 */
public abstract class AdActionBarContent {
    /** Gap between two pages, in dp. */
    public static final float PAGE_SPACING = 16.0f;
    /** Vertical drag, in dp, that closes the pager when the finger is lifted. */
    public static final float CLOSE_DRAG_DISTANCE = 120.0f;
    /** Size of a page's loading spinner, in dp. */
    public static final float PROGRESS_SIZE = 40.0f;

    /**
     * Changed gives each parameter three bits from bit 1 on. pages is a List, an unstable type, so
     * the pager is never skipped; defaults is 0 from every caller, as no parameter has a default.
     */
    public static final void render(boolean isOpen, int page, int pageCount, boolean showAppBar, Function0 onClose, Function0 onTap, Function2 onLoad, List pages, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1279104383);
        Density density = composerImpl.consume(CompositionLocalsKt.getLocalDensity());
        Configuration configuration = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        // A drag fades the page and the backdrop out over three quarters of the screen's height.
        int screenHeight = DensityJvm.roundToPx_0680j_4(density, configuration.screenHeightDp);
        // 14 passes isOpen's changed bits; 196608 marks the content lambda as static and 16 leaves
        // the label at its default.
        AnimatedVisibilityKt.AnimatedVisibility(isOpen, Modifier.Companion,
                EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), 0.0f),
                EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), 0.0f), null,
                (Function3) ComposableLambdaKt.composableLambda(composerImpl, 1856381924, true,
                        new PagerContent(page, pageCount, showAppBar, onClose, PAGE_SPACING, pages, onLoad, showAppBar, onTap,
                                CLOSE_DRAG_DISTANCE, screenHeight, density, PROGRESS_SIZE)),
                composerImpl, (changed & 14) | 196608, 16);
        RecomposeScopeImpl recomposeScope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new PagerContentWrapper(isOpen, page, pageCount, showAppBar, onClose, onTap, onLoad, pages, changed, defaults));
        }
    }
}
