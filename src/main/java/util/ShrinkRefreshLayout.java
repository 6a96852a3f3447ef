/*
 * A SwipeRefreshLayout whose pull-to-refresh decision looks at an assignable scrollTarget instead
 * of only its own child. canChildScrollUp turns that target into a View, either directly or
 * through a ViewProvider, and then tests list position or scroll offset. It defers to the
 * superclass only when no view results.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui2.ViewProvider;

public final class ShrinkRefreshLayout extends SwipeRefreshLayout {
    /**
     * May hold a ViewProvider, a View or anything else; any other type, or null, makes
     * canChildScrollUp fall back to the layout's default check.
     */
    public Object scrollTarget;

    public ShrinkRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean canChildScrollUp() {
        View childView;
        Object target = this.scrollTarget;
        if (target instanceof ViewProvider) {
            childView = ((ViewProvider) target).getView();
        } else if (target instanceof View) {
            childView = (View) target;
        } else {
            childView = null;
        }
        if (childView instanceof AbsListView) {
            AbsListView absListView = (AbsListView) childView;
            // A list with no child views has nothing above it, so the refresh gesture is allowed.
            if (absListView.getChildCount() <= 0) {
                return false;
            }
            // Counts as scrolled when a later item is first, or when the first child's top sits
            // above the top padding; e.g. first position 0, child top -12 and padding 0 give true.
            return absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < absListView.getPaddingTop();
        } else if (childView != null) {
            // Non-list views count as scrolled only through their own scrollY offset.
            return childView.getScrollY() > 0;
        } else {
            // The layout's own target answers: a list through ListViewCompat, any other view
            // through canScrollVertically(-1), upward.
            return super.canChildScrollUp();
        }
    }
}
