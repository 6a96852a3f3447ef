/*
 * Reports scrolling to scrollListener: each scroll change passes false, and each completed run of
 * the inherited Runnable passes true.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;

import app.ui5.ScrollListener;

public final class NewOrderScrollView extends XScrollView {

	public ScrollListener scrollListener;

	public NewOrderScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public final void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrolled(this, false);
		}
	}

	/**
	 * super.run comes first, so the listener sees the state it leaves.
	 */
	@Override public final void run() {
		super.run();
		if (scrollListener != null) {
			scrollListener.onScrolled(this, true);
		}
	}

}
