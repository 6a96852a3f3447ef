/*
 * Half-second fade of a text view from fully opaque to fully transparent; when it ends, the view's
 * visibility is set to 8 through ViewUtils.setVisibilityIfChanged.
 */
package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

public final class FadeOutAnimation extends AlphaAnimation implements Animation.AnimationListener
{
    /**
     * Held as a plain View, since only its visibility is changed at the end.
     */
    public final View target;
    
    public FadeOutAnimation(final TextView target) {
        super(1.0f, 0.0f);
        // The animation listens to itself, so onAnimationEnd runs on this object; the start and
        // repeat hooks do nothing.
        this.setAnimationListener(this);
        this.setDuration(500L);
        this.target = target;
    }
    
    @Override
    public final void onAnimationEnd(final Animation animation) {
        ViewUtils.setVisibilityIfChanged(8, this.target);
    }
    
    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
