package com.google.android.material.tabs;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.XAnimationUtils;

/**
 * Moves both indicator edges linearly. Subclasses override setIndicatorBoundsForOffset to change
 * the curve, while snapping to a tab stays fixed.
 */
public class XTabIndicatorInterpolator {

    /**
     * Sets the current indicator bounds for the fractional offset between two tabs
     *
     * @param xTabLayout the tab layout
     * @param view the selected tab
     * @param view2 the tab we're transition to
     * @param f the fractional change over in the view transition
     * @param drawable the drawable to adjust
     */
    public void setIndicatorBoundsForOffset(
            XTabLayout xTabLayout,
            View view,
            View view2,
            float f,
            Drawable drawable) {
        RectF calculateIndicatorWidthForTab = XTabIndicatorInterpolatorKt.calculateIndicatorWidthForTab(xTabLayout, view);
        RectF calculateIndicatorWidthForTab2 = XTabIndicatorInterpolatorKt.calculateIndicatorWidthForTab(xTabLayout, view2);
        XAnimationUtils xAnimationUtils = XAnimationUtils.INSTANCE;
        // Edges are truncated to int before interpolating. Because both edges share the fraction
        // f, the width changes linearly from one tab's width to the other's. Top and bottom are
        // reused so that height set elsewhere is not disturbed.
        drawable.setBounds(
                xAnimationUtils.lerp(
                        (int) calculateIndicatorWidthForTab.left,
                        (int) calculateIndicatorWidthForTab2.left,
                        f),
                drawable.getBounds().top,
                xAnimationUtils.lerp(
                        (int) calculateIndicatorWidthForTab.right,
                        (int) calculateIndicatorWidthForTab2.right,
                        f),
                drawable.getBounds().bottom);
    }

    /**
     * Sets the current indicator bounds to the indicator width of a tab
     *
     * @param xTabLayout the tab layout
     * @param view the tab to snap the indicator to
     * @param drawable the drawable to adjust
     */
    public final void setIndicatorBoundsForTab(
            XTabLayout xTabLayout,
            View view,
            Drawable drawable) {
        // Marked final so subclasses can customise only the transition, never the resting
        // position.
        RectF calculateIndicatorWidthForTab = XTabIndicatorInterpolatorKt.calculateIndicatorWidthForTab(xTabLayout, view);
        // Read before setBounds so the current top and bottom carry over unchanged.
        Rect bounds = drawable.getBounds();
        drawable.setBounds(
                (int) calculateIndicatorWidthForTab.left,
                bounds.top,
                (int) calculateIndicatorWidthForTab.right,
                bounds.bottom);
    }
}
