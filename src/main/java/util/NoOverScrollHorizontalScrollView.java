/*
 * A horizontal scroll view that disables over-scroll and keeps drawing going after exceptions.
 * draw, dispatchDraw and drawChild each record the canvas save count and catch any Throwable from
 * the inherited drawing. A caught error is passed to AppState.reportError when
 * ArrayUtils.shouldReport allows it, checked against that method's own static map. The canvas is
 * then restored to the recorded count, so unbalanced saves do not affect later drawing.
 * Over-scroll is removed by reporting OVER_SCROLL_NEVER, passing zero maximum over-scroll
 * distances and clearing the clamp flags.
 */
package util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import app.flow.AppState;

import app.market.ArrayUtils;

public final class NoOverScrollHorizontalScrollView extends HorizontalScrollView {

	/**
	 * One map per drawing method, shared by every instance, is given to ArrayUtils.shouldReport
	 * along with each caught error.
	 */
	public final static ArrayMap
		drawErrors = new ArrayMap(),
		drawChildErrors = new ArrayMap(),
		dispatchDrawErrors = new ArrayMap();

	public NoOverScrollHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public final void dispatchDraw(Canvas canvas) {
		int count = canvas.getSaveCount();
		try {
			super.dispatchDraw(canvas);
		} catch (Throwable error) {
			if (ArrayUtils.shouldReport(error, dispatchDrawErrors)) AppState.reportError(error);
			if (count != canvas.getSaveCount()) {
				// A recorded count of 0 is raised to 1, the lowest level Canvas.restoreToCount
				// accepts.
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
		// Reached only after a caught error; false reports that no invalidation was issued.
		return false;
	}

	@Override public int getOverScrollMode() {
		return OVER_SCROLL_NEVER;
	}

	@Override public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		// The clamp flags are cleared, so the inherited code never treats the scroll as stopped at
		// an edge.
		super.onOverScrolled(scrollX, scrollY, false, false);
	}

	@Override public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
	int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// Zero maximum distances keep the scroll position inside the scroll range.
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
