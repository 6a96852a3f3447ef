/*
 * Adapts a platform `TimeInterpolator` to the Compose `Easing` interface so interpolators can
 * drive Compose animations.
 */
package animation2;

import android.animation.TimeInterpolator;
import android.view.animation.BaseInterpolator;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.graphics.res.AnimatorResources_androidKt;


public final class InterpolatorEasing implements Easing {
    public final TimeInterpolator interpolator;

    public InterpolatorEasing(BaseInterpolator baseInterpolator) {
        this.interpolator = baseInterpolator;
    }

    @Override // androidx.compose.animation.core.Easing
    public final float transform(float fraction) {
        Easing animatorDefaults = AnimatorResources_androidKt.getAccelerateDecelerateEasing();
        // The fraction is passed through unchanged, and the interpolator's value is returned as
        // is.
        return this.interpolator.getInterpolation(fraction);
    }
}
