/*
 * A LinearLayout that catches any Throwable raised while dispatching, intercepting or handling
 * touches, or while delivering window focus. A touch failure is reported when
 * ErrorThrottle.shouldReport allows it. A cancel event then goes through the same super method,
 * and the event is claimed as handled.
 */
package util;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.flow.AppState;

import errors.ErrorThrottle;

public final class XLinearLayout extends LinearLayout {
    /**
     * Shared by every instance and handed to ErrorThrottle.shouldReport, which decides from it
     * whether a touch error gets reported.
     */
    public static final ArrayMap handledErrors = new ArrayMap<>();

    public XLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return super.dispatchTouchEvent(event);
        } catch (Throwable e) {
            if (ErrorThrottle.shouldReport(e, handledErrors)) {
                AppState.reportError(e);
            }
            // Ends the broken gesture with a cancel event.
            try {
                super.dispatchTouchEvent(AppState.createCancelEvent());
            } catch (Throwable e2) {}
            // Returning true consumes the failed event.
            return true;
        }
    }

    @Override
    public final void dispatchWindowFocusChanged(boolean hasFocus) {
        try {
            super.dispatchWindowFocusChanged(hasFocus);
        } catch (Throwable t) {
            AppState.reportError(t);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (Throwable e) {
            if (ErrorThrottle.shouldReport(e, handledErrors)) {
                AppState.reportError(e);
            }
            try {
                super.onInterceptTouchEvent(AppState.createCancelEvent());
            } catch (Throwable e2) {}
            // Returning true from onInterceptTouchEvent also makes this layout take over the
            // gesture from its children.
            return true;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Throwable e) {
            if (ErrorThrottle.shouldReport(e, handledErrors)) {
                AppState.reportError(e);
            }
            try {
                super.onTouchEvent(AppState.createCancelEvent());
            } catch (Throwable e2) {}
            return true;
        }
    }
}
