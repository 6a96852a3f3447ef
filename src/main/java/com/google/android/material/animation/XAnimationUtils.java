/*
 * Provides one shared instance that holds reusable interpolators and an integer interpolation
 * helper.
 */
package com.google.android.material.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import kotlin.math.MathKt;

public final class XAnimationUtils {

	public static final XAnimationUtils INSTANCE = new XAnimationUtils();

	/** Interpolator that accelerates at the beginning of the animation and decelerates at the end. */
	public static final FastOutSlowInInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();

	private static final FastOutLinearInInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR =
			new FastOutLinearInInterpolator();
	private static final LinearOutSlowInInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR =
			new LinearOutSlowInInterpolator();
	private static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
	private static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

	/**
	 * Because the constructor is private, INSTANCE is the only instance.
	 */
	private XAnimationUtils() {
		super();
	}

	/**
	 * Computes the result as startValue plus the rounded scaled difference, so lerp(10, 20, 0.25f)
	 * gives 10 plus the rounded value of 2.5, which is 13. Fractions outside 0 to 1 extrapolate,
	 * and a NaN fraction makes roundToInt throw.
	 */
	public final int lerp(int startValue, int endValue, float fraction) {
		return MathKt.roundToInt(fraction * (endValue - startValue)) + startValue;
	}
}
