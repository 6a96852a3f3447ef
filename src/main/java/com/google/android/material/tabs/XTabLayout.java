package com.google.android.material.tabs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The app's tab layout: Material's TabLayout, with the members its callers use under their names.
 * Its tabs are XTabLayout.Tab, taken from the app's own pool (XTabLayoutKt). The app sets the
 * duration and interpolator of the moves to a tab, and can stop or finish a running move.
 */
public class XTabLayout extends TabLayout {

    /** The state sets of a selected/default colour pair: selected first, then any state. */
    public static final int[][] STATE_SETS_SELECTED_EMPTY = {SELECTED_STATE_SET, EMPTY_STATE_SET};

    /** The interpolator of the strip's scroll and the indicator's move; null keeps TabLayout's. */
    private TimeInterpolator interpolator;
    /** TabLayout's scroll animator, known once it has run. */
    private Animator scrollAnimator;
    private boolean scrollAnimatorHooked;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Kotlin's constructor with default arguments: bit 4 of mask takes the default style. */
    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, attrs, (mask & 4) != 0 ? com.google.android.material.R.attr.tabStyle : defStyleAttr);
    }

    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    @Override
    protected TabLayout.Tab createTabFromPool() {
        return XTabLayoutKt.createTabFromPool();
    }

    @Override
    protected boolean releaseFromTabPool(TabLayout.Tab tab) {
        return tab instanceof Tab && XTabLayoutKt.releaseFromTabPool((Tab) tab);
    }

    /** Removes the tabs at positions from (inclusive) to to (exclusive). */
    public void removeTabsAt(int from, int to) {
        for (int position = to - 1; position >= from; position--) {
            removeTabAt(position);
        }
    }

    public void setAnimationDuration(long duration) {
        tabIndicatorAnimationDuration = (int) duration;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Every selection passes here (a tab's select() too). TabLayout makes its scroll animator once
     * and the indicator's anew for each move, so the interpolator goes to each as it starts.
     */
    @Override
    public void selectTab(TabLayout.Tab tab, boolean updateIndicator) {
        if (!scrollAnimatorHooked) {
            scrollAnimatorHooked = true;
            setScrollAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    scrollAnimator = animation;
                    if (interpolator != null) {
                        animation.setInterpolator(interpolator);
                    }
                }
            });
        }
        super.selectTab(tab, updateIndicator);
        ValueAnimator indicator = slidingTabIndicator.indicatorAnimator;
        if (interpolator != null && indicator != null && indicator.isRunning()) {
            indicator.setInterpolator(interpolator);
        }
    }

    /**
     * Moves the strip and the indicator to the tab at position. TabLayout animates to the selected
     * tab when it is selected again (the app adds no tab listeners that a reselect would reach);
     * any other position is jumped to.
     */
    public void animateToTab(int position) {
        Tab tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        if (tab.isSelected()) {
            selectTab(tab, true);
        } else {
            setScrollPosition(position, 0f, true);
        }
    }

    /** Stops a running move where it is. */
    public void cancelAnimators() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (slidingTabIndicator.indicatorAnimator != null) {
            slidingTabIndicator.indicatorAnimator.cancel();
        }
    }

    /** Finishes a running move at once. */
    public void endAnimators() {
        if (scrollAnimator != null) {
            scrollAnimator.end();
        }
        if (slidingTabIndicator.indicatorAnimator != null) {
            slidingTabIndicator.indicatorAnimator.end();
        }
    }

    /** A tab of XTabLayout. */
    public static class Tab extends TabLayout.Tab {

        /** Selects this tab; updateIndicator false leaves the indicator where it is. */
        public void select(boolean updateIndicator) {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.selectTab(this, updateIndicator);
        }
    }
}
