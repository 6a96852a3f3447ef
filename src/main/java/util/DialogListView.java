/*
 * Dialog list that never overscrolls, can be capped to a maximum width, and toggles two optional
 * hint views depending on whether more content lies above or below. Layout, scroll-change and
 * scroll-listener callbacks all call updateScrollHints, which reads the vertical scroll offset,
 * extent and range. Drawing is wrapped so that exceptions thrown while drawing do not propagate,
 * and the canvas save count is brought back to where it started.
 */
package util;

import app.ui.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.app.XAlertController;

import app.ui2.LookupTables;

import app.resources2.StyleableIds;

import app.flow.AppState;

import app.market.ArrayUtils;

public final class DialogListView extends XAlertController.RecycleListView implements AbsListView.OnScrollListener {
    /**
     * Optional view shown while the list is scrolled away from the top.
     */
    public View topHint;
    /**
     * Optional view shown while content remains below the visible part.
     */
    public View bottomHint;
    /**
     * Visibility given to a hint with nothing to point at. 4 is INVISIBLE, so the hint keeps its
     * space.
     */
    public int hiddenVisibility = 4;
    /**
     * Width cap in pixels, where 0 or less means no cap.
     */
    public int maxWidth;

    @Override
    public int getOverScrollMode() {
        // 2 is OVER_SCROLL_NEVER.
        return 2;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public final boolean overScrollBy(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, boolean z) {
        // Passes 0 as both maximum overscroll distances, so scrolling stops at the content edges.
        return super.overScrollBy(i, i2, i3, i4, i5, i6, 0, 0, z);
    }

    public DialogListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Reads maxWidth from XML with a default of 0, meaning no cap. The TypedArray must be
        // recycled after use.
        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, StyleableIds.MaxWidth);
        this.maxWidth = attributes.getDimensionPixelOffset(StyleableIds.MaxWidth_maxWidth, 0);
        attributes.recycle();
    }

    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        // Hints are refreshed after every layout, so a change in item count or size shows even
        // without scrolling.
        updateScrollHints();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int i = this.maxWidth;
        if (i > 0) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            // An EXACTLY width is never overridden.
            if (mode != MeasureSpec.EXACTLY) {
                // Integer.MIN_VALUE is AT_MOST, and the limit becomes the smaller of the offered
                // size and maxWidth. At most 500 with a cap of 300 becomes at most 300, while at
                // most 200 stays as it is.
                if (mode == Integer.MIN_VALUE) {
                    super.onMeasure(MeasureSpec.getSize(widthMeasureSpec) > i
                            ? MeasureSpec.makeMeasureSpec(i, Integer.MIN_VALUE) : widthMeasureSpec, heightMeasureSpec);
                    return;
                }
                // For UNSPECIFIED, the list measures freely, then remeasures at exactly maxWidth
                // if the result is wider.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (getMeasuredWidth() > i) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(i, MeasureSpec.EXACTLY), heightMeasureSpec);
                }
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        updateScrollHints();
    }

    // Shows the top and bottom hints only while there is more content to scroll in their direction.
    public final void updateScrollHints() {
        int scrollOffset;
        // 0 is VISIBLE. A hidden or gone list leaves the hints as they are.
        if (getVisibility() == 0) {
            View view = this.topHint;
            if (view != null) {
                scrollOffset = computeVerticalScrollOffset();
                AppUtils.setVisibilityIfChanged(scrollOffset > 0 ? 0 : this.hiddenVisibility, view);
            } else {
                // -1 marks the offset as not yet computed, so it is read at most once per call.
                scrollOffset = -1;
            }
            View view2 = this.bottomHint;
            if (view2 != null) {
                int scrollExtent = computeVerticalScrollExtent();
                if (scrollOffset < 0) {
                    scrollOffset = computeVerticalScrollOffset();
                }
                boolean moreBelow = false;
                // There is more below when the extent plus the offset is short of the range:
                // offset 100, extent 400 and range 600 give 500 < 600, so the hint shows. A zero
                // extent hides it.
                if (scrollExtent > 0 && scrollExtent + scrollOffset < computeVerticalScrollRange()) {
                    moreBelow = true;
                }
                AppUtils.setVisibilityIfChanged(moreBelow ? 0 : this.hiddenVisibility, view2);
            }
        }
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // The clamp flags are always passed to the parent as false.
        super.onOverScrolled(scrollX, scrollY, false, false);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateScrollHints();
    }

    // Drawing failures are swallowed; the canvas save stack is restored afterwards.
    @Override
    public final void dispatchDraw(Canvas canvas) {
        int saveCount = canvas.getSaveCount();
        try {
            super.dispatchDraw(canvas);
            return;
        } catch (NullPointerException e) {
        } catch (Throwable th) {
            // A NullPointerException is dropped silently. Other throwables are logged only when
            // ArrayUtils.matches accepts them against LookupTables.idCache, and none is rethrown.
            if (ArrayUtils.matches(th, LookupTables.idCache)) {
                AppState.logException(th);
            }
        }
        if (saveCount != canvas.getSaveCount()) {
            // restoreToCount needs a count of at least 1, hence the floor.
            canvas.restoreToCount(saveCount <= 0 ? 1 : saveCount);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        int saveCount = canvas.getSaveCount();
        try {
            super.draw(canvas);
            return;
        } catch (NullPointerException e) {
        } catch (Throwable th) {
            // Same handling as dispatchDraw, checked against LookupTables.classCache.
            if (ArrayUtils.matches(th, LookupTables.classCache)) {
                AppState.logException(th);
            }
        }
        if (saveCount != canvas.getSaveCount()) {
            canvas.restoreToCount(saveCount <= 0 ? 1 : saveCount);
        }
    }

    @Override
    public final boolean drawChild(Canvas canvas, View view, long j) {
        int saveCount = canvas.getSaveCount();
        try {
            return super.drawChild(canvas, view, j);
        } catch (NullPointerException e) {
        } catch (Throwable th) {
            // Same handling, checked against LookupTables.nameCache. A failed child draw returns
            // false, reporting that no invalidate was issued.
            if (ArrayUtils.matches(th, LookupTables.nameCache)) {
                AppState.logException(th);
            }
        }
        if (saveCount != canvas.getSaveCount()) {
            canvas.restoreToCount(saveCount <= 0 ? 1 : saveCount);
        }
        return false;
    }

    public final void setMaxWidth(int maxWidth) {
        // Layout is requested only on an actual change.
        if (this.maxWidth != maxWidth) {
            this.maxWidth = maxWidth;
            requestLayout();
        }
    }

    public final int getMaxWidth() {
        return this.maxWidth;
    }
}
