/*
 * A tab layout that eases its tab-scroll animation with its own interpolator over 1000 ms,
 * disables flinging and overscroll, and snaps after a drag. A touch down records the scroll
 * position and the selected tab, and scroll changes while tracking mark a drag. On up or cancel, a
 * drag that moved the strip without changing the selection selects the tab under the horizontal
 * center or animates back to the current tab. The tracking state is then reset.
 */
package util;

import common.CharMapper;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;


public final class XTabLayout extends com.google.android.material.tabs.XTabLayout implements Interpolator {
    /**
     * Divides by CharMapper.easeOutExp(1) so the scaled curve reaches about 1 at input 1.
     */
    public static final float scaleFactor = 1.0f / CharMapper.easeOutExp(1.0f);
    /**
     * Holds the float rounding left between 1 and the scaled value at input 1; getInterpolation
     * adds it back to positive outputs.
     */
    public static final float offsetFactor = 1.0f - CharMapper.easeOutExp(1.0f) * scaleFactor;
    public int startTabPosition;
    public boolean tracking;
    public boolean scrolledDuringTouch;
    /**
     * Scroll X at the last touch down; -1 until the first one.
     */
    public int touchStartScrollX;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 4, null);
        this.touchStartScrollX = -1;
        // This object is its own Interpolator, so getInterpolation shapes every tab-scroll
        // animation.
        this.setInterpolator(this);
        this.setAnimationDuration(1000L);
    }

    /**
     * Left empty, so a released drag stops where it is instead of gliding on.
     */
    @Override
    public final void fling(int velocityX) {
    }

    @Override
    public final float getInterpolation(float input) {
        float scaled = CharMapper.easeOutExp(input) * scaleFactor;
        // The offset is added only to positive outputs, so zero and negative values pass through
        // unchanged.
        return scaled > 0.0f ? scaled + offsetFactor : scaled;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Action 0 is ACTION_DOWN; a new gesture resets tracking and stops running animators so a
        // drag starts from a still strip.
        if (ev != null && ev.getActionMasked() == 0) {
            this.touchStartScrollX = this.getScrollX();
            this.startTabPosition = this.getSelectedTabPosition();
            this.tracking = true;
            this.scrolledDuringTouch = false;
            this.cancelAnimators();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Always reports both axes as unclamped to the superclass, whatever the caller passed.
        super.onOverScrolled(scrollX, scrollY, false, false);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.tracking) {
            this.scrolledDuringTouch = true;
        }
    }

    // After a drag, selects the tab under the center or animates back to the selected one.
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!super.onTouchEvent(event) || event == null) {
            return false;
        }
        int actionMasked = event.getActionMasked();
        // Only ACTION_UP (1) and ACTION_CANCEL (3) end a gesture; other actions are simply
        // consumed.
        if (actionMasked != 1 && actionMasked != 3) {
            return true;
        }
        snap:
        {
            // Snapping applies only to a real drag: the scroll moved since touch down and no tap
            // changed the selection meanwhile.
            if (this.tracking && this.scrolledDuringTouch && this.touchStartScrollX != this.getScrollX()
                    && this.startTabPosition == this.getSelectedTabPosition()) {
                int selectedTabPosition = this.getSelectedTabPosition();
                View strip = this.getChildAt(0);
                if (strip instanceof ViewGroup) {
                    // Example: scrollX 300 and width 1080 give center 840, which matches a tab
                    // spanning 800 to 1000.
                    int center = this.getScrollX() + (this.getWidth() >> 1);
                    ViewGroup tabs = (ViewGroup) strip;
                    // Scanned from last to first, so where two tabs share the center edge the
                    // later one wins.
                    for (int index = tabs.getChildCount() - 1; -1 < index; index--) {
                        View tab = tabs.getChildAt(index);
                        if (tab.getLeft() <= center && tab.getRight() >= center) {
                            if (index != selectedTabPosition) {
                                com.google.android.material.tabs.XTabLayout.Tab tabAt = this.getTabAt(index);
                                if (tabAt != null) {
                                    tabAt.select(true);
                                }
                                // Selecting a different tab skips the animate-back below.
                                break snap;
                            }
                            break;
                        }
                    }
                }
                // Reached when the center tab is already selected, no tab covers the center, or
                // the strip is not a ViewGroup.
                if (selectedTabPosition >= 0) {
                    this.animateToTab(selectedTabPosition);
                }
            }
        }
        // touchStartScrollX is left as is; the next touch down overwrites it.
        this.startTabPosition = -1;
        this.tracking = false;
        this.scrolledDuringTouch = false;
        return true;
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Zero maximum overscroll keeps the strip within its scroll range.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, 0, 0, isTouchEvent);
    }
}
