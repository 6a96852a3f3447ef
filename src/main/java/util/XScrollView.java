/*
 * A no-overscroll scroll view that shows an optional indicator while content extends below the
 * visible area. A scroll change updates the indicator at once. A layout instead stores the new
 * state in indicatorVisibility and posts this Runnable through CharMapper, and run applies it only
 * if the view is still VISIBLE and the indicator is still set.
 */
package util;

import common.CharMapper;
import app.ui.AppUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


public class XScrollView extends NoOverScrollScrollView implements Runnable {
    public View indicator;
    /**
     * Last computed indicator visibility, read by run; starts as INVISIBLE.
     */
    public int indicatorVisibility;

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.indicatorVisibility = 4;
    }

    // Shows the indicator while there is more content below; when posting, applies it later in run().
    public final void updateIndicator(View view, int scrollY, boolean post) {
        int visibility;
        View child = this.getChildAt(0);
        // Example: child 2000 tall, view 800 and scrollY 1200 give 1200 > 1200, which is false, so
        // the indicator hides.
        boolean hasMore = child != null && child.getHeight() - this.getHeight() > scrollY;
        this.indicatorVisibility = visibility = hasMore ? 0 : 4;
        if (view.getVisibility() == visibility) {
            return;
        }
        if (post) {
            // Any pending post of this Runnable is removed first, so repeated layouts queue a
            // single run.
            CharMapper.cancelMainCallbacks(this);
            CharMapper.postToMain(this);
            return;
        }
        view.setVisibility(visibility);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.getVisibility() != 0) {
            return;
        }
        View view = this.indicator;
        if (view == null) {
            return;
        }
        this.updateIndicator(view, this.getScrollY(), true);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.getVisibility() != 0) {
            return;
        }
        View view = this.indicator;
        if (view == null) {
            return;
        }
        this.updateIndicator(view, t, false);
    }

    @Override
    public void run() {
        // The checks repeat here because the view or the indicator may have changed since the
        // post.
        if (this.getVisibility() != 0) {
            return;
        }
        View view = this.indicator;
        if (view == null) {
            return;
        }
        AppUtils.setVisibilityIfChanged(this.indicatorVisibility, view);
    }

    public final void setIndicator(View value) {
        this.indicator = value;
        if (value != null) {
            // Starts from scroll position 0 rather than the current offset.
            this.updateIndicator(value, 0, false);
        }
    }
}
