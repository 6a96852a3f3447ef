/*
 * A no-overscroll list that drives optional top and bottom indicators from its vertical scroll
 * metrics. The top one shows once scrolled past the start, and the bottom one shows while content
 * remains below. Updates run after layoutChildren, on each scroll change and when an indicator is
 * set, and only while the list is VISIBLE.
 */
package util;

import app.ui.AppUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class XListView2 extends NoOverScrollListView {
    /**
     * Visibility given to a hidden indicator; the constructor sets it to INVISIBLE.
     */
    public int hiddenVisibility;
    public View topIndicator;
    public View bottomIndicator;

    public XListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hiddenVisibility = 4;
    }

    public final void updateIndicators() {
        int visibility;
        int scrollOffset;
        if (this.getVisibility() != 0) {
            return;
        }
        View view = this.topIndicator;
        if (view != null) {
            scrollOffset = this.computeVerticalScrollOffset();
            visibility = scrollOffset > 0 ? 0 : this.hiddenVisibility;
            AppUtils.setVisibilityIfChanged(visibility, view);
        } else {
            // -1 marks the offset as not yet computed, so the bottom check fetches it only if
            // needed.
            scrollOffset = -1;
        }
        View view2 = this.bottomIndicator;
        if (view2 != null) {
            int scrollExtent = this.computeVerticalScrollExtent();
            // Example: offset 100, extent 500 and range 800 give 600 < 800, so the bottom
            // indicator shows; an extent of zero or less always hides it.
            visibility = scrollExtent <= 0 ? this.hiddenVisibility : (((scrollOffset < 0 ? this.computeVerticalScrollOffset() : scrollOffset) + scrollExtent < this.computeVerticalScrollRange()) ? 0 : this.hiddenVisibility);
            AppUtils.setVisibilityIfChanged(visibility, view2);
        }
    }

    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        this.updateIndicators();
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        this.updateIndicators();
    }

    public final void setIndicatorBottom(View value) {
        this.bottomIndicator = value;
        if (value != null) {
            this.updateIndicators();
        }
    }

    public final void setIndicatorTop(View value) {
        this.topIndicator = value;
        if (value != null) {
            this.updateIndicators();
        }
    }
}
