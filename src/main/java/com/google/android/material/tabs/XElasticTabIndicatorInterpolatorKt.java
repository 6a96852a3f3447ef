package com.google.android.material.tabs;

public abstract class XElasticTabIndicatorInterpolatorKt {
    /**
     * Accelerating interpolation
     *
     * @param fraction the value to interpolate
     * @return the result
     */
    public static final float accInterp(
            float fraction) {
        // Quarter-cosine ease-in runs from 0 at 0 to 1 at 1, starting flat. At 0.5 it gives about
        // 0.293.
        return (float) (1.0 - Math.cos(((fraction * Math.PI) / 2.0)));
    }

    /**
     * Decelerating interpolation
     *
     * @param fraction the value to interpolate
     * @return the result
     */
    public static final float decInterp(
            float fraction) {
        // Quarter-sine ease-out runs from 0 to 1, starting steep. At 0.5 it gives about 0.707.
        return (float) Math.sin(((fraction * Math.PI) / 2.0));
    }
}
