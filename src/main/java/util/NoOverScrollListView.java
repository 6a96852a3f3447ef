/*
 * A list view that disables over-scroll, survives exceptions while drawing, and computes its own
 * scroll bar. Drawing errors are caught, reported through ArrayUtils.shouldReport and
 * AppState.reportError, and followed by a canvas restore to the saved count. The scroll range is
 * the inner height. The extent and offset count visible rows, with partly shown first and last
 * rows as fractions, divide by the item count and scale into the inner height minus
 * scrollBarMinSize. That minimum is added back to the extent as the thumb's base length.
 */
package util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import app.flow.AppState;

import app.market.ArrayUtils;

import app.resources2.Dimens;

public class NoOverScrollListView extends ListView {

	/**
	 * A static field that each constructor overwrites from the dimension resource, so all
	 * instances share the last value read.
	 */
	public static int scrollBarMinSize;

	public final static ArrayMap
		drawErrors = new ArrayMap(),
		drawChildErrors = new ArrayMap(),
		dispatchDrawErrors = new ArrayMap();

	public NoOverScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollBarMinSize = getContext().getResources().getDimensionPixelSize(Dimens.scroll_bar_min_size);
	}

	@Override public final int computeVerticalScrollExtent() {
		int childCount;
		if ((childCount = getChildCount()) <= 0) return 0;
		View firstChild = getChildAt(0), lastChild;
		int childIndex;
		if ((childIndex = childCount - 1) > 0) {
			lastChild = getChildAt(childIndex);
		} else {
			lastChild = firstChild;
		}
		int
			firstChildTop = firstChild.getTop(),
			lastChildBottom = lastChild.getBottom(),
			paddingTop = getPaddingTop(),
			paddingBottom = getPaddingBottom(),
			height = getHeight();
		// A zero extent hides the thumb when everything fits: the first position is 0, its row
		// starts at or below the top padding, the last visible position equals the last child
		// index, and that child ends inside the bottom padding.
		if (
			getFirstVisiblePosition() > 0
				? false
				: (
					firstChildTop < paddingTop
						? false
						: getLastVisiblePosition() != childIndex
							? false
							: lastChildBottom <= (height - paddingBottom)
				)
		) return 0;
		int scrollBarMinSize2 = scrollBarMinSize;
		// Example: 10 children, first row 40 of 100 px above the padding (0.4), last row 50 of 100
		// px below (0.5), so 9.1 rows show out of 91 items; 0.1 × (1000 − 20) = 98, plus 0.5
		// rounds to 98, plus 20 gives 118.
		return
			scrollBarMinSize2
				+ (int)(
					(
						(double)childCount
							- ((double)(paddingTop - firstChildTop) / (double)firstChild.getHeight())
							- ((double)(lastChildBottom - height + paddingBottom) / (double)lastChild.getHeight())
						)
					/ (double)getCount()
						*
							(double)(
								height - paddingTop - paddingBottom - scrollBarMinSize2
							)
					+ (double)0.5F
				);
	}

	@Override public final int computeVerticalScrollOffset() {
		int childCount, firstChildNumber;
		if ((childCount = getChildCount()) <= 0) return 0;
		// At position 0 with the first row not scrolled above the top padding, the thumb sits at
		// 0.
		if ((firstChildNumber = getFirstVisiblePosition()) <= 0) {
			if (getChildAt(0).getTop() >= getPaddingTop()) return 0;
		}
		View firstChild = getChildAt(0);
		int paddingTop = getPaddingTop();
		// Example: first position 45 with its row top at −50 of 100 px means 45.5 rows scrolled;
		// 45.5 / 91 × (1000 − 20) = 490.
		return
			(int)(
				(
					((double)firstChildNumber)
						- ((double)(firstChild.getTop() - paddingTop) / firstChild.getHeight())
				)
					/ (double)getCount()
					*
						(double)(
							getHeight()
								- paddingTop
								- getPaddingBottom()
								- scrollBarMinSize
						)
					+ (double)0.5F
			);
	}

	@Override public final int computeVerticalScrollRange() {
		// The inner height is the track that the extent and offset are measured against.
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	@Override public final void dispatchDraw(Canvas canvas) {
		int count = canvas.getSaveCount();
		try {
			super.dispatchDraw(canvas);
		} catch (Throwable error) {
			if (ArrayUtils.shouldReport(error, dispatchDrawErrors)) AppState.reportError(error);
			if (count != canvas.getSaveCount()) {
				// A recorded count of 0 is raised to 1, since restoreToCount rejects anything
				// lower.
				canvas.restoreToCount(count > 0 ? count : 1);
			}
		}
	}

	@Override public final void draw(Canvas canvas) {
		int count = canvas.getSaveCount();
		try {
			super.draw(canvas);
		} catch (Throwable error) {
			if (ArrayUtils.shouldReport(error, drawErrors)) AppState.reportError(error);
			if (count != canvas.getSaveCount()) {
				canvas.restoreToCount(count > 0 ? count : 1);
			}
		}
	}

	@Override public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
		int count = canvas.getSaveCount();
		try {
			return super.drawChild(canvas, child, drawingTime);
		} catch (Throwable error) {
			if (ArrayUtils.shouldReport(error, drawChildErrors)) AppState.reportError(error);
			if (count != canvas.getSaveCount()) {
				canvas.restoreToCount(count > 0 ? count : 1);
			}
		}
		// Reached only when the child's drawing threw; false reports no invalidation.
		return false;
	}

	@Override public int getOverScrollMode() {
		return OVER_SCROLL_NEVER;
	}

	@Override public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, false, false);
	}

	@Override public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
	int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// Zero maximum distances keep the list inside its scroll range, with no over-scroll gap.
		return super.overScrollBy(
			deltaX,
			deltaY,
			scrollX,
			scrollY,
			scrollRangeX,
			scrollRangeY,
			0,
			0,
			isTouchEvent
		);
	}

}
