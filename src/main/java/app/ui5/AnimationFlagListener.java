/*
 * Keeps the shared CachedOverlay.animating flag in step with an animator: it is set when the
 * animator starts and cleared when it is cancelled or ends.
 */
package app.ui5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationFlagListener extends AnimatorListenerAdapter {

    @Override
    public final void onAnimationCancel(Animator animator) {
        CachedOverlay.animating = false;
        super.onAnimationCancel(animator);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        CachedOverlay.animating = false;
        super.onAnimationEnd(animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        CachedOverlay.animating = true;
        super.onAnimationStart(animator);
    }
}
