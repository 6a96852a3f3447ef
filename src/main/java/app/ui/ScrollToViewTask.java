/*
 * Runnable that scrolls a ScrollView so that an item's root view comes into sight. It scrolls only
 * when both the item and the ScrollView are visible and the item lies outside the visible height
 * by at least the threshold.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import util.XScrollView;

public final class ScrollToViewTask implements Runnable {
    public final ScrollView scrollView;
    public final View container;
    public final ItemViewHolder2 target;
    public final int threshold;

    public ScrollToViewTask(XScrollView xScrollView, ViewGroup viewGroup, ItemViewHolder2 itemViewHolder2, int i) {
        this.scrollView = xScrollView;
        this.container = viewGroup;
        this.target = itemViewHolder2;
        this.threshold = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.target.root;
        boolean z = false;
        // Visibility 0 is View.VISIBLE; an item that is invisible or gone is not scrolled to.
        if (view.getVisibility() == 0) {
            z = true;
        }
        if (z) {
            ScrollView scrollView2 = this.scrollView;
            if (scrollView2.getVisibility() == 0) {
                int top = view.getTop();
                int i = this.threshold;
                // The item's top at or above minus the threshold counts as cut off at the top, and
                // the scroll goes to its top.
                if (top <= (-i)) {
                    scrollView2.smoothScrollTo(0, top);
                    return;
                }
                int height = scrollView2.getHeight();
                // The item's bottom at or below the ScrollView height plus the threshold counts as
                // cut off at the bottom. For example, threshold 10, height 800, container height
                // 600, top 900 and item height 100 give bottom 1000 >= 810, and the scroll goes to
                // min(900, 200) = 200.
                if (view.getHeight() + top >= i + height) {
                    scrollView2.smoothScrollTo(0, Math.min(top, height - this.container.getHeight()));
                }
            }
        }
    }
}
