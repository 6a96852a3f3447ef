/*
 * A no-overscroll scroll view that drives optional top and bottom indicators and forwards each
 * scroll offset to an OfferActions listener. updateIndicators stores each computed visibility in
 * topVisibility or bottomVisibility and applies it at once. During layout it also posts this
 * Runnable through CharMapper when a visibility changed. run later re-applies any stored value
 * that differs, or else invalidates the indicator. No VISIBLE check guards the layout or scroll
 * updates.
 */
package util;

import common.CharMapper;
import ui.OfferActions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


public final class XScrollView2 extends NoOverScrollScrollView implements Runnable {
    /**
     * Visibility given to a hidden indicator; INVISIBLE by default.
     */
    public int hiddenVisibility;
    public OfferActions scrollListener;
    public View topIndicator;
    public View bottomIndicator;
    /**
     * Values last computed by updateIndicators and replayed by run.
     */
    public int topVisibility;
    public int bottomVisibility;

    public XScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hiddenVisibility = 4;
    }

    public final void updateIndicators(int scrollY, boolean post) {
        int visibility;
        View view = this.topIndicator;
        if (view != null) {
            // The top indicator shows whenever the content is scrolled down at all.
            visibility = scrollY > 0 ? 0 : this.hiddenVisibility;
            this.topVisibility = visibility;
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
                if (post) {
                    CharMapper.cancelMainCallbacks(this);
                    CharMapper.postToMain(this);
                    // Clearing post stops the bottom branch from posting again; one run covers
                    // both indicators.
                    post = false;
                }
            }
        }
        if ((view = this.bottomIndicator) != null) {
            View child = this.getChildAt(0);
            // With no child, or when the remaining scroll is no more than scrollY, the end is
            // reached; e.g. child 1500, view 900 and scrollY 600 hide the bottom indicator.
            boolean atEnd = child == null || child.getHeight() - this.getHeight() <= scrollY;
            visibility = atEnd ? this.hiddenVisibility : 0;
            this.bottomVisibility = visibility;
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
                if (post) {
                    CharMapper.cancelMainCallbacks(this);
                    CharMapper.postToMain(this);
                }
            }
        }
    }

    public final void setIndicators(View top, View bottom) {
        this.topIndicator = top;
        this.bottomIndicator = bottom;
        if (top != null || bottom != null) {
            // Indicators start from scroll 0 rather than the current offset.
            this.updateIndicators(0, false);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int scrollY = this.getScrollY();
        this.updateIndicators(scrollY, true);
        OfferActions listener = this.scrollListener;
        if (listener != null) {
            this.getScrollX();
            // The listener gets the same offset the indicators used.
            listener.pollOffersVisibility(scrollY);
        }
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        this.updateIndicators(t, false);
        OfferActions listener = this.scrollListener;
        if (listener != null) {
            listener.pollOffersVisibility(t);
        }
    }

    @Override
    public final void run() {
        if (this.getVisibility() != 0) {
            return;
        }
        View top = this.topIndicator;
        if (top != null) {
            int visibility = this.topVisibility;
            // An unchanged visibility is still invalidated, so the indicator redraws after the
            // layout pass that posted this.
            if (visibility == top.getVisibility()) {
                top.invalidate();
            } else {
                top.setVisibility(visibility);
            }
        }
        View bottom = this.bottomIndicator;
        if (bottom != null) {
            int visibility = this.bottomVisibility;
            if (visibility == bottom.getVisibility()) {
                bottom.invalidate();
            } else {
                bottom.setVisibility(visibility);
            }
        }
    }
}
