/*
 * Keeps the list pinned to its last visible row when the list's height changes. onLayout notes
 * that row and its top before the inherited layout runs, then compares the new height with
 * lastHeight. If the height changed, it posts this view as a Runnable on the main thread, and run
 * then calls setSelectionFromTop with the stored anchor. The restoring flag covers the time
 * between post and run, so further resizes only shift the pending offset. onScroll drops the saved
 * first-row snapshot once the list really scrolls, and both scroll callbacks are forwarded to the
 * listener stored by setOnScrollListener.
 */
package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import app.ui2.MainHandlerHolder;

public final class MessagesListView extends NoOverScrollListView implements Runnable, AbsListView.OnScrollListener {

	public OnScrollListener scrollListener;
	public boolean restoring;
	public int lastHeight;
	public int anchorPosition, anchorOffset;
	public int lastFirstTop;
	public int lastFirstPosition = -1;

	public MessagesListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registers itself through the parent directly, because the override below only stores
		// outside listeners; this keeps onScroll running and forwarding.
		super.setOnScrollListener(this);
	}

	// Keeps the last visible row in place when the list height changes
	@Override public final void onLayout(boolean changed, int l, int t, int r, int b) {
		int savedAnchorPosition, savedLastHeight = lastHeight;
		int savedAnchorOffset;
		int childCount = getChildCount();
		// There is no anchor on the first layout (lastHeight is still 0) or with no rows, and a
		// zero offset later skips the restore.
		if (savedLastHeight <= 0 || childCount <= 0) {
			savedAnchorPosition = 0;
			savedAnchorOffset = 0;
		} else {
			savedAnchorPosition = getLastVisiblePosition();
			// When the last visible position is 0, the offset stays 0, so no restore is scheduled.
			if (savedAnchorPosition <= 0) {
				savedAnchorOffset = 0;
			} else {
				View child = getChildAt(childCount - 1);
				if (child != null) {
					savedAnchorOffset = child.getTop();
				} else {
					savedAnchorPosition = 0;
					savedAnchorOffset = 0;
				}
			}
		}
		super.onLayout(changed, l, t, r, b);
		if (childCount <= 0) return;
		int lastHeight = b - t;
		int deltaHeight = lastHeight - savedLastHeight;
		// Example: the height going from 1200 to 800 gives deltaHeight -400, so a last row whose
		// top was at 1100 is restored at 700, still 100 px above the bottom.
		if (deltaHeight == 0) return;
		// A restore is already posted, so only its offset moves; several resizes before run add
		// up.
		if (restoring) {
			anchorOffset += deltaHeight;
		} else if (savedAnchorOffset > 0) {
			int firstPosition = getFirstVisiblePosition();
			View child = getChildAt(0);
			if (child == null) return;
			// The same first row sits at the same top as when the anchor was stored, so nothing
			// scrolled: the stored anchor still holds and only its offset shifts.
			if (lastFirstPosition == firstPosition && child.getTop() == lastFirstTop) {
				anchorOffset += deltaHeight;
			} else {
				anchorPosition = savedAnchorPosition;
				anchorOffset = savedAnchorOffset + deltaHeight;
				lastFirstPosition = firstPosition;
				lastFirstTop = child.getTop();
			}
			// Set before posting; run clears it right before applying the anchor.
			restoring = true;
			// Shared main-thread handler, created lazily
			Looper mainLooper = Looper.getMainLooper();
			Handler handler = MainHandlerHolder.handler;
			if (handler == null || handler.getLooper() != mainLooper) {
				synchronized (MainHandlerHolder.lock) {
					handler = MainHandlerHolder.handler;
					if (handler == null || handler.getLooper() != mainLooper) {
						handler = new Handler(mainLooper);
						MainHandlerHolder.handler = handler;
					}
				}
			}
			handler.post(this);
		}
		this.lastHeight = lastHeight;
	}

	@Override public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// A negative lastFirstPosition means no snapshot is held; seeing the same first row at a
		// different top means the list scrolled, so the snapshot is dropped.
		if (lastFirstPosition >= 0) {
			View cached =
				lastFirstPosition == firstVisibleItem
					? getChildAt(0)
					: null;
			if (cached != null && cached.getTop() != lastFirstTop) {
				lastFirstPosition = -1;
			}
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * Runs on the main looper after the layout pass and places the anchor row's top at
	 * anchorOffset.
	 */
	@Override public final void run() {
		restoring = false;
		setSelectionFromTop(anchorPosition, anchorOffset);
	}

	/**
	 * Outside listeners are kept here rather than given to the parent, so this view stays the one
	 * registered listener.
	 */
	@Override public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

}
