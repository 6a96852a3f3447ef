/*
 * A DrawerLayout that reports window-focus dispatch failures through AppState instead of throwing.
 * On Android 10 or later, each layout keeps a system-gesture exclusion rectangle over the top-left
 * quarter of its bounds. The exclusion list and its single Rect are created once and changed in
 * place on later layouts.
 */
package util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

import common.DialogHelper;

import app.flow.AppState;
import app.flow.DeviceConstants;

public final class XDrawerLayout extends DrawerLayout {
    /**
     * Created lazily with one Rect and reused by every later layout pass.
     */
    public List gestureExclusionRects;

    public XDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void dispatchWindowFocusChanged(boolean hasFocus) {
        try {
            super.dispatchWindowFocusChanged(hasFocus);
        } catch (Throwable e) {
            // Any Throwable from the framework dispatch is swallowed after it is reported.
            AppState.reportError(e);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // setSystemGestureExclusionRects is an API 29 call, so older releases skip the exclusion.
        if (!DeviceConstants.isAndroid10OrLater) {
            return;
        }
        List rects = this.gestureExclusionRects;
        Rect rect;
        if (rects == null) {
            rect = new Rect();
            rects = DialogHelper.listOf(rect);
            this.gestureExclusionRects = rects;
        } else {
            rect = (Rect) rects.get(0);
        }
        // Excludes the top-left quarter from system gestures.
        rect.set(0, 0, right - left >>> 1, bottom - top >>> 1);
        // Subtraction binds before >>>, so a 1080x1920 layout yields (0,0,540,960); the list is
        // passed again because the Rect inside it was changed in place.
        this.setSystemGestureExclusionRects(rects);
    }
}
