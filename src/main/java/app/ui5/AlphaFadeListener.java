package app.ui5;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

/**
 * Drives the fade of CachedOverlay's selection icon: the animated value, 0 to 123 and back, takes
 * the icon from opaque (255) down to nearly clear (9), and each step redraws the map.
 */
public final class AlphaFadeListener implements ValueAnimator.AnimatorUpdateListener {
    /** The value the fade starts at; 0 starts opaque. */
    public final int start;
    public final Drawable icon;
    public final MapHost host;

    public AlphaFadeListener(int start, Drawable icon, MapHost host) {
        this.start = start;
        this.icon = icon;
        this.host = host;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int value = start + (Integer) animation.getAnimatedValue();
        int alpha = Math.max(0, Math.min(255, 255 - 2 * value));
        if (icon.getAlpha() != alpha) {
            icon.setAlpha(alpha);
            ((RouteOverlayController) host).invalidateMap();
        }
    }
}
