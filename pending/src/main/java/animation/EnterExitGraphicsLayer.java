/*
 * Bundles an enter and exit transition with the Transition and deferred animation they run on, as
 * a graphics-layer block for enter/exit animations; every field is final and set once in the
 * constructor.
 */
package animation;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.GraphicsLayerBlockForEnterExit;
import androidx.compose.animation.core.Transition;

public final class EnterExitGraphicsLayer implements GraphicsLayerBlockForEnterExit {

    public final Transition.DeferredAnimation deferredAnimation;

    public final Transition transition;

    public final EnterTransition enter;

    public final ExitTransition exit;

    /**
     * Stores each reference as given; no argument is checked for null.
     */
    public EnterExitGraphicsLayer(Transition.DeferredAnimation deferredAnimation, Transition transition, EnterTransition enter, ExitTransition exit) {
        this.deferredAnimation = deferredAnimation;
        this.transition = transition;
        this.enter = enter;
        this.exit = exit;
    }
}
