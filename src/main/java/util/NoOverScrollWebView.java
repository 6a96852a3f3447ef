/*
 * A web view that never over-scrolls: it reports OVER_SCROLL_NEVER, passes zero maximum
 * over-scroll distances to overScrollBy, and gives onOverScrolled false clamp flags.
 */
package util;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The annotation only silences lint checks for API 23 calls; it adds no check at run time.
 */
@TargetApi(23)
public final class NoOverScrollWebView extends WebView {

	public NoOverScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public int getOverScrollMode() {
		return OVER_SCROLL_NEVER;
	}

	@Override public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, false, false);
	}

	@Override public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
	int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// Zero maximum distances keep scrolling inside the content range.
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
