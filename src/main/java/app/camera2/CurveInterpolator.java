/*
 * Maps animation progress through a curve that has one formula below an input of 0.125 and a
 * scale-and-offset helper above it, then normalizes so that an input of 1 gives 1.
 */
package app.camera2;

import android.view.animation.Interpolator;

import app.ui4.StaticHelpers;

public final class CurveInterpolator implements Interpolator {

    public static float curveValue(float x) {
        x *= 8;
        if (x < 1.0f) {
            return x - (1.0f - (float) Math.exp(-x));
        } else {
            float start = 0.36787945f;
            float ex = StaticHelpers.scaleAndOffset(1.0f, (float) Math.exp(1.0f - x), 0.63212055f, start);
            return ex;
        }
    }

    // scaled so that an input of 1 maps to 1
    public static final float curve = 1.0f / curveValue(1);
    public static final float offset = 1.0f - curve * curveValue(1);

    @Override
    public float getInterpolation(float input) {
        input = curveValue(input) * curve;
        // The offset is added only to positive results, so an input of 0 stays exactly 0, because
        // curveValue(0) is 0 - (1 - 1).
        if (input > 0) input += offset;
        return input;
    }
}
