/*
 * Moves a tab indicator between two tabs so that it stretches and then shrinks, by easing its left
 * and right edges with different curves. It measures both tabs' indicator rectangles, picks the
 * easing for each edge from the direction of travel, and changes only the horizontal bounds,
 * keeping the drawable's current top and bottom.
 */
package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.XAnimationUtils;

public final class XElasticTabIndicatorInterpolator extends XTabIndicatorInterpolator {
    @Override
    public void setIndicatorBoundsForOffset(
            XTabLayout xTabLayout,
            View view,
            View view2,
            float f,
            Drawable drawable) {
        RectF calculateIndicatorWidthForTab = XTabIndicatorInterpolatorKt.calculateIndicatorWidthForTab(xTabLayout, view);
        RectF calculateIndicatorWidthForTab2 = XTabIndicatorInterpolatorKt.calculateIndicatorWidthForTab(xTabLayout, view2);
        float accInterp;
        float decInterp;
        // Moving right, the left edge uses the slow-starting cosine curve and the right edge the
        // fast-starting sine curve, so the leading edge runs ahead. Moving left swaps them. At f =
        // 0.5, acc ≈ 0.293 and dec ≈ 0.707, so going from [0,100] to [200,300] puts the edges near
        // 59 and 241.
        if (calculateIndicatorWidthForTab.left < calculateIndicatorWidthForTab2.left) {
            accInterp = XElasticTabIndicatorInterpolatorKt.accInterp(f);
            decInterp = XElasticTabIndicatorInterpolatorKt.decInterp(f);
        } else {
            accInterp = XElasticTabIndicatorInterpolatorKt.decInterp(f);
            decInterp = XElasticTabIndicatorInterpolatorKt.accInterp(f);
        }
        XAnimationUtils xAnimationUtils = XAnimationUtils.INSTANCE;
        // The tab rectangles' float edges are truncated to int before interpolating.
        drawable.setBounds(
                xAnimationUtils.lerp(
                        (int) calculateIndicatorWidthForTab.left,
                        (int) calculateIndicatorWidthForTab2.left,
                        accInterp),
                drawable.getBounds().top,
                xAnimationUtils.lerp(
                        (int) calculateIndicatorWidthForTab.right,
                        (int) calculateIndicatorWidthForTab2.right,
                        decInterp),
                drawable.getBounds().bottom);
    }
}
