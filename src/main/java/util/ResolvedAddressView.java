/*
 * While its edit text is empty or absent, watches touches and hands a drag over to the map view
 * held in touchTarget. interceptTouch stores each pointer's down position in touchPoints. When a
 * pointer moves past the touch slop, it sets touchIntercepted, sends the map a synthetic down
 * event and clears the pressed state. A new touch that arrives while the map's scroller is still
 * running is taken at once. After that, onTouchEvent forwards every event to the map until up or
 * cancel.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.ui2.Offset2;

import app.markers.ActionMarker;

import app.mapview.MapView;

public final class ResolvedAddressView extends LinearLayout {

	public final SparseArray touchPoints;
	/**
	 * Squared once, so moves can be compared without a square root.
	 */
	public final int touchSlopSquared;
	public ActionMarker touchTarget;
	public EditText editText;
	public boolean touchIntercepted;

	public ResolvedAddressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchPoints = new SparseArray();
		int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		touchSlopSquared = touchSlop * touchSlop;
	}

	// Returns true once a pointer moves past the touch slop, handing the gesture to the touch target
	public final boolean interceptTouch(MotionEvent ev) {
		boolean result = false;
		int pointerId, action = ev.getActionMasked();
		SparseArray touchPoints = this.touchPoints;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// The map is still scrolling, so this down and the rest of the gesture are taken at
			// once and go to the map through onTouchEvent.
			if ((touchTarget != null && !(((MapView)touchTarget).scroller.isFinished()) ? touchTarget : null) != null) {
				touchIntercepted = true;
				result = true;
				break;
			}
			touchIntercepted = false;
			int pointerIndex = ev.getActionIndex();
			pointerId = ev.getPointerId(pointerIndex);
			// The Offset2 for a pointer id is reused, so repeated touches do not allocate again.
			Offset2 pos = (Offset2)touchPoints.get(pointerId);
			if (pos != null) {
				pos.x = ev.getX(pointerIndex);
				pos.y = ev.getY(pointerIndex);
			} else {
				Offset2 touchPos = new Offset2();
				touchPos.x = ev.getX(pointerIndex);
				touchPos.y = ev.getY(pointerIndex);
				touchPoints.put(pointerId, touchPos);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			pointerIndex = ev.getActionIndex();
			pointerId = ev.getPointerId(pointerIndex);
			touchPoints.delete(pointerId);
			break;
		case MotionEvent.ACTION_MOVE:
			int pointerCount = ev.getPointerCount();
			for (int index = 0; index < pointerCount; index++) {
				pointerId = ev.getPointerId(index);
				pos = (Offset2)touchPoints.get(pointerId);
				if (pos == null) continue;
				float x = ev.getX(index), y = ev.getY(index), dx = x - pos.x, dy = y - pos.y;
				// Example: with a slop of 8 px the limit is 64; a move of 5 and 7 px gives 74,
				// which starts the hand-over.
				if (dx * dx + dy * dy > touchSlopSquared) {
					touchIntercepted = true;
					result = true;
					if (touchTarget != null) {
						// The map gets a down event at the current position, so its drag starts
						// here and not at the original touch point; the copy is recycled after
						// dispatch.
						MotionEvent obtainedEv = MotionEvent.obtainNoHistory(ev);
						obtainedEv.setAction(MotionEvent.ACTION_DOWN);
						((MapView)touchTarget).dispatchTouchEvent(obtainedEv);
						obtainedEv.recycle();
					}
					setPressed(false);
					break;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			touchPoints.clear();
		case MotionEvent.ACTION_CANCEL:
			touchPoints.clear();
		}
		return result;
	}

	@Override public final boolean onInterceptTouchEvent(MotionEvent ev) {
		// Touches are watched only while the view is visible and the edit text holds no text;
		// otherwise the inherited interception decides.
		if (ev != null && getVisibility() == VISIBLE && ((editText == null || editText.length() <= 0) && interceptTouch(ev))) return true;
		if (!(super.onInterceptTouchEvent(ev))) return false;
		return true;
	}

	@Override public final boolean onTouchEvent(MotionEvent ev) {
		if (ev != null) {
			// Once handed over, every event goes to the map and the layout reports the event as
			// consumed.
			if (touchIntercepted) {
				if (touchTarget != null) {
					((MapView)touchTarget).dispatchTouchEvent(ev);
				}
				int action = ev.getAction();
				// Up and cancel end the hand-over and are also passed to the inherited handler.
				if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
					touchIntercepted = false;
					super.onTouchEvent(ev);
				}
				return true;
			}
			// Events that reach the layout directly can still start the hand-over.
			if (getVisibility() == VISIBLE && ((editText == null || editText.length() <= 0) && interceptTouch(ev))) return true;
		}
		return super.onTouchEvent(ev);
	}

}
