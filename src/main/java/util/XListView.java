/*
 * A no-overscroll list that switches an optional indicator view between VISIBLE and INVISIBLE. It
 * recomputes after every layoutChildren pass, on every scroll change and whenever an indicator is
 * set. Nothing is done while the list itself is not VISIBLE.
 */
package util;

import app.ui.AppUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class XListView extends NoOverScrollListView {
    public View indicator;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Hides the indicator when the list is empty or its last item is fully visible.
    public final void updateIndicator() {
        if (this.getVisibility() != 0) {
            return;
        }
        View view = this.indicator;
        if (view == null) {
            return;
        }
        int count = this.getCount();
        int visibility;
        if (count > 0) {
            int lastVisiblePosition = this.getLastVisiblePosition();
            // Only when the adapter's last item is on screen can it be fully shown; its child
            // index is its position minus the first visible position.
            if (lastVisiblePosition == count - 1) {
                View lastChild = this.getChildAt(lastVisiblePosition - this.getFirstVisiblePosition());
                int top = lastChild.getTop();
                // Example: count 10, first visible 6 and last visible 9 use child 3; the indicator
                // hides when that child's top plus height is at most the list height.
                visibility = lastChild.getHeight() + top <= this.getHeight() ? 4 : 0;
            } else {
                visibility = 0;
            }
        } else {
            visibility = 4;
        }
        AppUtils.setVisibilityIfChanged(visibility, view);
    }

    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        this.updateIndicator();
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        this.updateIndicator();
    }

    public final void setIndicator(View value) {
        this.indicator = value;
        if (value != null) {
            this.updateIndicator();
        }
    }
}
