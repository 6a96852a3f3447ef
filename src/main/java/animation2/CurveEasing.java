/*
 * Maps an animation fraction to an eased value using one of five curve formulas, chosen by `type`
 * and shaped by `factor`. The accelerate-decelerate easing fetched in each branch plays no part in
 * the result. Constructor arguments come in the order factor, then type.
 */
package animation2;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.graphics.res.AnimatorResources_androidKt;


public final class CurveEasing implements Easing {
    public final int type;
    public final float factor;

    public CurveEasing(float factor, int type) {
        this.type = type;
        this.factor = factor;
    }

    @Override // androidx.compose.animation.core.Easing
    public final float transform(float fraction) {
        float result;
        switch (this.type) {
            case 0:
                Easing animatorDefaults = AnimatorResources_androidKt.getAccelerateDecelerateEasing();
                // Ease-out power curve 1 - (1 - f)^(2·factor); with factor 1 and f 0.5 this gives
                // 1 - 0.25 = 0.75.
                result = 1.0f - (float) Math.pow(1.0f - fraction, this.factor * 2);
                break;
            case 1:
                Easing animatorDefaults2 = AnimatorResources_androidKt.getAccelerateDecelerateEasing();
                float shifted = fraction - 1.0f;
                // With s = f - 1, this gives 0 at f = 0 (s = -1 gives -1 + 1) and 1 at f = 1, and
                // can overshoot past 1 in between.
                result = (((this.factor + 1.0f) * shifted) + this.factor) * (shifted * shifted) + 1.0f;
                break;
            case 2:
                Easing animatorDefaults3 = AnimatorResources_androidKt.getAccelerateDecelerateEasing();
                // Ease-in power curve f^(2·factor); with factor 1 and f 0.5 this gives 0.25.
                result = (float) Math.pow(fraction, this.factor * 2);
                break;
            case 3:
                Easing animatorDefaults4 = AnimatorResources_androidKt.getAccelerateDecelerateEasing();
                float doubled = this.factor * 2;
                // Sine wave with factor full periods over the run, so it does not end at 1. With
                // factor 0.5 and f 0.5 it gives 1, and with factor 1 and f 1 it gives 0.
                result = (float) Math.sin(doubled * 3.141592653589793d * fraction);
                break;
            default:
                Easing animatorDefaults5 = AnimatorResources_androidKt.getAccelerateDecelerateEasing();
                float factor = this.factor;
                // Ease-in that first dips below 0 and ends at 1. With factor 1 and f 0.25 it gives
                // (0.5 - 1)·0.0625 = -0.03125.
                result = (((factor + 1.0f) * fraction) - factor) * (fraction * fraction);
                break;
        }
        return result;
    }
}
