package com.google.android.material.tabs;

import android.graphics.RectF;
import android.view.View;

/** The indicator geometry that XTabIndicatorInterpolator uses: Material's own. */
public final class XTabIndicatorInterpolatorKt {

    private XTabIndicatorInterpolatorKt() {
    }

    /** The indicator's bounds under a tab view: its content or full width, as the layout is set. */
    public static RectF calculateIndicatorWidthForTab(XTabLayout tabLayout, View tab) {
        return TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, tab);
    }
}
